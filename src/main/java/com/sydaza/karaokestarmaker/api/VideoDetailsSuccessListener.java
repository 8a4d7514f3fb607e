/*
 * Maps a videos response onto VideoResult with the API's Gson and passes it to the result
 * callback.
 */
package com.sydaza.karaokestarmaker.api;

import android.util.Log;

import com.android.volley.Response;
import com.sydaza.karaokestarmaker.model.VideoResult;

import org.json.JSONObject;

/**
 * As a raw listener it receives an Object in onResponse; the cast is sound because ApiJsonRequest
 * delivers a JSONObject.
 */
class VideoDetailsSuccessListener implements Response.Listener {

    final VideoDetailsApi api;

    VideoDetailsSuccessListener(VideoDetailsApi api) {
        this.api = api;
    }

    public void parseVideoDetails(JSONObject response) {
        try {
            VideoResult result = api.gson.fromJson(response.toString(), VideoResult.class);
            api.resultCallback.onResult(result);
        } catch (Exception e) {
            String errMessage = e.getMessage() == null ? "Unknown Error" : e.getMessage();
            Log.e(api.TAG, errMessage);
        }
    }

    @Override
    public void onResponse(Object response) {
        parseVideoDetails((JSONObject) response);
    }
}
