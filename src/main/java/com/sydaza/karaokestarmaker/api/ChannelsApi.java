/*
 * Fetches the contentDetails part of channels for the caller's params and passes either the mapped
 * result or an error string to the callbacks set on this object.
 */
package com.sydaza.karaokestarmaker.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.util.HashMap;

public class ChannelsApi extends ApiRequester {

    /**
     * Package-private so that the listeners can read both callbacks when the response arrives;
     * both must be set by then, because the listeners call them without a null check.
     */
    ChannelsCallback resultCallback;
    ChannelsErrorCallback errorCallback;
    final String TAG = ChannelsApi.class.getName();
    private String channelsUrl = "https://www.googleapis.com/youtube/v3/channels";
    Gson gson = new Gson();

    public void setResultCallback(ChannelsCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setErrorCallback(ChannelsErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void fetchChannels(HashMap<String, String> params, final Context context) {
        try {
            // Writes into the caller's map and replaces any part value it already held.
            params.put("part", "contentDetails");
            sendRequest(Request.Method.GET, channelsUrl, params, new ChannelsSuccessListener(this), new ChannelsErrorListener(this), context);
        } catch (Exception e) {
            // Exceptions from sendRequest end here and are only logged, so neither callback is
            // called.
            Log.e(TAG, "Error upload id api");
        }
    }
}
