/*
 * Converts a playlist items response into UploadListResult with the API's Gson and gives it to the
 * result callback.
 */
package com.sydaza.karaokestarmaker.api;

import android.util.Log;

import com.android.volley.Response;
import com.sydaza.karaokestarmaker.model.UploadListResult;

import org.json.JSONObject;

/**
 * Because this raw listener receives an Object, the cast in onResponse relies on ApiJsonRequest
 * delivering a JSONObject.
 */
class PlaylistItemsSuccessListener implements Response.Listener {

    final PlaylistItemsApi api;

    PlaylistItemsSuccessListener(PlaylistItemsApi api) {
        this.api = api;
    }

    public void parsePlaylistItems(JSONObject response) {
        try {
            UploadListResult result = api.gson.fromJson(response.toString(), UploadListResult.class);
            api.resultCallback.onResult(result);
        } catch (Exception e) {
            String errMessage = e.getMessage() == null ? "Unknown Error" : e.getMessage();
            Log.e(api.TAG, errMessage);
        }
    }

    @Override
    public void onResponse(Object response) {
        parsePlaylistItems((JSONObject) response);
    }
}
