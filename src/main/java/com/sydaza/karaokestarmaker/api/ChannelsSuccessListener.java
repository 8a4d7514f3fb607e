/*
 * Maps a channels response to UploadIdResult with the API's shared Gson and hands it to the result
 * callback.
 */
package com.sydaza.karaokestarmaker.api;

import android.util.Log;

import com.android.volley.Response;
import com.sydaza.karaokestarmaker.model.UploadIdResult;

import org.json.JSONObject;

/**
 * This is a raw Response.Listener, so onResponse receives an Object; the cast holds because
 * ApiJsonRequest always delivers a JSONObject.
 */
class ChannelsSuccessListener implements Response.Listener {

    final ChannelsApi api;

    ChannelsSuccessListener(ChannelsApi api) {
        this.api = api;
    }

    public void parseChannels(JSONObject response) {
        try {
            UploadIdResult result = api.gson.fromJson(response.toString(), UploadIdResult.class);
            api.resultCallback.onResult(result);
        } catch (Exception e) {
            String errMessage = e.getMessage() == null ? "Unknown Error" : e.getMessage();
            Log.e(api.TAG, errMessage);
        }
    }

    @Override
    public void onResponse(Object response) {
        parseChannels((JSONObject) response);
    }
}
