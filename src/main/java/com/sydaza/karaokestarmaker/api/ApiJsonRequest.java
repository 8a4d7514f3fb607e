/*
 * Wraps one Volley request whose response body becomes a JSONObject and goes to a single success
 * listener, while failures go to the error listener passed to the superclass. The constructor
 * stores the listener, the params and the starting status, then fixes the retry policy before the
 * request can be queued. Volley calls parseNetworkResponse on a worker thread, then
 * deliverResponse with the parsed object, which forwards it through deliverJsonResponse to the
 * listener.
 */
package com.sydaza.karaokestarmaker.api;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiJsonRequest extends com.android.volley.Request<JSONObject> {

    private Response.Listener<JSONObject> successListener;
    /**
     * Form fields that Volley reads through getParams; ApiRequester passes an empty map for GET.
     */
    private Map<String, String> params;
    /**
     * Starts as the value passed in and is overwritten with the HTTP status once a response is
     * parsed.
     */
    private int statusCode;
    private final int timeoutMs = 10000;
    /**
     * The first attempt waits up to 10 seconds and each retry twice as long as the one before; a
     * value of 2 allows up to three attempts in all.
     */
    private final int retryCount = 2;  // 0: Retry 사용 안함

    public ApiJsonRequest(int method, String url, Map<String, String> params, int statusCode, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.successListener = successListener;
        this.params = params;
        this.statusCode = statusCode;
        // Runs in the constructor so the policy is already set when ApiRequester adds the request
        // to the queue.
        applyRetryPolicy();
    }

    private void applyRetryPolicy() {
        this.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(timeoutMs, retryCount, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    protected Map<String, String> getParams() {

        // Volley encodes these as the body for methods that carry one, such as POST; an empty map
        // adds nothing.
        return this.params;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        deliverJsonResponse(response);
    }

    /**
     * A separate protected hook, so a subclass can change delivery without overriding
     * deliverResponse.
     */
    protected void deliverJsonResponse(JSONObject response) {
        this.successListener.onResponse(response);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        statusCode = response.statusCode;
        try {
            // Decodes the bytes with the charset named in the Content-Type header, or Volley's
            // default when none is named.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(jsonString);
            // The cache headers become the cache entry that the queue keeps for this response.
            return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both failures become a ParseError, which Volley routes to the error listener instead
            // of the success listener.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

}
