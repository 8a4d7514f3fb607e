/*
 * Fetches the snippet part of playlist items for the caller's params, at most 20 per request, and
 * passes the mapped result or an error string to the callbacks set here.
 */
package com.sydaza.karaokestarmaker.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.util.HashMap;

public class PlaylistItemsApi extends ApiRequester {

    /**
     * The listeners read these when the response arrives and call them without a null check, so
     * both must be set before then.
     */
    PlaylistItemsCallback resultCallback;
    PlaylistItemsErrorCallback errorCallback;
    final String TAG = PlaylistItemsApi.class.getName();
    private String playlistUrl = "https://www.googleapis.com/youtube/v3/playlistItems";
    Gson gson = new Gson();

    public void setResultCallback(PlaylistItemsCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setErrorCallback(PlaylistItemsErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void fetchPlaylistItems(HashMap<String, String> params, final Context context) {
        try {
            params.put("part", "snippet");
            // Both puts write into the caller's map and override any part or maxResults value the
            // caller put there.
            params.put("maxResults", "20");
            sendRequest(Request.Method.GET, playlistUrl, params, new PlaylistItemsSuccessListener(this), new PlaylistItemsErrorListener(this), context);
        } catch (Exception e) {
            // Exceptions from sendRequest are only logged here, so neither callback is called.
            Log.e(TAG, "Error upload list api");
        }
    }
}
