/*
 * Turns a videos snippet response into FavouriteResult through the API's Gson and passes it to the
 * result callback.
 */
package com.sydaza.karaokestarmaker.api;

import android.util.Log;

import com.android.volley.Response;
import com.sydaza.karaokestarmaker.model.FavouriteResult;

import org.json.JSONObject;

/**
 * This raw listener gets an Object in onResponse, and the cast to JSONObject holds because that is
 * what ApiJsonRequest delivers.
 */
class VideoSnippetSuccessListener implements Response.Listener {

    final VideoSnippetApi api;

    VideoSnippetSuccessListener(VideoSnippetApi api) {
        this.api = api;
    }

    public void parseVideoSnippet(JSONObject response) {
        try {
            FavouriteResult result = api.gson.fromJson(response.toString(), FavouriteResult.class);
            api.resultCallback.onResult(result);
        } catch (Exception e) {
            String errMessage = e.getMessage() == null ? "Unknown Error" : e.getMessage();
            Log.e(api.TAG, errMessage);
        }
    }

    @Override
    public void onResponse(Object response) {
        parseVideoSnippet((JSONObject) response);
    }
}
