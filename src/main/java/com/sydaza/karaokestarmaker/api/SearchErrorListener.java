/*
 * Turns a failed search request into one string for the search error callback.
 */
package com.sydaza.karaokestarmaker.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorListener implements Response.ErrorListener {

    final SearchApi api;

    SearchErrorListener(SearchApi api) {
        this.api = api;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The status is 0 when no HTTP response exists, for example after a timeout.
        int status = error != null && error.networkResponse != null ? error.networkResponse.statusCode : 0;
        if (status == 401 || status == 503) {
            // Only 401 and 503 reach the callback as the bare code, e.g. "401"; any other status,
            // 0 included, sends error.toString().
            api.errorCallback.onError("" + status);
        } else {
            String errMessage = error == null ? "Unknown Error" : error.toString();
            api.errorCallback.onError(errMessage);
        }
    }
}
