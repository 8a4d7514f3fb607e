/*
 * Requests the contentDetails part of videos for the caller's params and passes either the mapped
 * result or an error string to the callbacks set here.
 */
package com.sydaza.karaokestarmaker.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.util.HashMap;

public class VideoDetailsApi extends ApiRequester {

    /**
     * Read by the listeners at response time without a null check, so both must be assigned before
     * the response arrives.
     */
    VideoDetailsCallback resultCallback;
    VideoDetailsErrorCallback errorCallback;
    final String TAG = VideoDetailsApi.class.getName();
    private String videosUrl = "https://www.googleapis.com/youtube/v3/videos";
    Gson gson = new Gson();

    public void setResultCallback(VideoDetailsCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setErrorCallback(VideoDetailsErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void fetchVideoDetails(HashMap<String, String> params, final Context context) {
        try {
            // This put changes the caller's map and overrides any part it already had.
            params.put("part", "contentDetails");
            sendRequest(Request.Method.GET, videosUrl, params, new VideoDetailsSuccessListener(this), new VideoDetailsErrorListener(this), context);
        } catch (Exception e) {
            // Exceptions from sendRequest are caught and only logged, so neither callback is
            // called.
            Log.e(TAG, "Error search api");
        }
    }
}
