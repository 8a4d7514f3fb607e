/*
 * Requests the snippet part from the same videos endpoint that VideoDetailsApi uses, and maps the
 * reply to FavouriteResult instead of VideoResult. The result or an error string goes to the
 * callbacks set here.
 */
package com.sydaza.karaokestarmaker.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.util.HashMap;

public class VideoSnippetApi extends ApiRequester {

    /**
     * The listeners use these when the response arrives and skip any null check, so both need to
     * be set first.
     */
    VideoSnippetCallback resultCallback;
    VideoSnippetErrorCallback errorCallback;
    final String TAG = VideoSnippetApi.class.getName();
    private String videosUrl = "https://www.googleapis.com/youtube/v3/videos";
    Gson gson = new Gson();

    public void setResultCallback(VideoSnippetCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setErrorCallback(VideoSnippetErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void fetchVideoSnippet(HashMap<String, String> params, final Context context) {
        try {
            // Writes part into the caller's map, replacing any part it held.
            params.put("part", "snippet");
            sendRequest(Request.Method.GET, videosUrl, params, new VideoSnippetSuccessListener(this), new VideoSnippetErrorListener(this), context);
        } catch (Exception e) {
            // An exception from sendRequest is only logged here, and neither callback runs.
            Log.e(TAG, "Error search api");
        }
    }
}
