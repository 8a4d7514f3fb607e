/*
 * Searches for videos with the caller's params, such as the query, and passes the mapped result or
 * an error string to the callbacks set here. Each search asks for the snippet part and up to 40
 * results.
 */
package com.sydaza.karaokestarmaker.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.util.HashMap;

public class SearchApi extends ApiRequester {

    /**
     * The listeners read these when the response arrives and call them without a null check, so
     * set both before the response comes back.
     */
    SearchCallback resultCallback;
    SearchErrorCallback errorCallback;
    final String TAG = SearchApi.class.getName();
    private String searchUrl = "https://www.googleapis.com/youtube/v3/search";
    Gson gson = new Gson();

    public void setErrorCallback(SearchErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void setResultCallback(SearchCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void searchVideos(HashMap<String, String> params, final Context context) {
        try {
            // These four fixed values overwrite any matching keys the caller put in the map, and
            // the map keeps them after the call.
            params.put("part", "snippet");
            params.put("type", "video");
            params.put("maxResults", "40");
            params.put("videoSyndicated", "true");
            sendRequest(Request.Method.GET, searchUrl, params, new SearchSuccessListener(this), new SearchErrorListener(this), context);
        } catch (Exception e) {
            // Exceptions from sendRequest stop here and are only logged; no callback fires.
            Log.e(TAG, "Error search api");
        }
    }
}
