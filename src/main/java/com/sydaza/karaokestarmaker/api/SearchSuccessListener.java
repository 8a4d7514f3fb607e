/*
 * Parses a search response into SearchResult with the API's Gson and passes it to the result
 * callback.
 */
package com.sydaza.karaokestarmaker.api;

import android.util.Log;

import com.android.volley.Response;
import com.sydaza.karaokestarmaker.model.SearchResult;

import org.json.JSONObject;

/**
 * onResponse receives an Object because this listener is raw; ApiJsonRequest always supplies a
 * JSONObject, so the cast holds.
 */
class SearchSuccessListener implements Response.Listener {

    final SearchApi api;

    SearchSuccessListener(SearchApi api) {
        this.api = api;
    }

    public void parseSearch(JSONObject response) {
        try {
            SearchResult result = api.gson.fromJson(response.toString(), SearchResult.class);
            api.resultCallback.onResult(result);
        } catch (Exception e) {
            String errMessage = e.getMessage() == null ? "Unknown Error" : e.getMessage();
            Log.e(api.TAG, errMessage);
        }
    }

    @Override
    public void onResponse(Object response) {
        parseSearch((JSONObject) response);
    }
}
