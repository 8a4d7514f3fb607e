/*
 * Builds and queues a JSON request against the YouTube Data API for the subclasses that wrap each
 * endpoint. For GET, sendRequest swaps the base URL when the system property is set, appends a
 * randomly chosen key as the first query parameter and then every entry of params, and sends no
 * form body. Other methods keep the URL and send params as the body. The request goes onto the
 * shared queue from VolleyManager, and the listeners are called later, when the response or
 * failure arrives.
 */
package com.sydaza.karaokestarmaker.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class ApiRequester {
    /**
     * This value becomes each request's initial status code and is what getStatusCode returns, and
     * nothing here changes it.
     */
    private int statusCode = 0;

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Any exception while building or queuing, such as a null params map on GET, is rethrown as a
     * RuntimeException; each endpoint class catches it and logs it.
     */
    public void sendRequest(int requestMethod, String serverUrl, HashMap<String, String> params,
                            Response.Listener<JSONObject> successListener,
                            Response.ErrorListener failListener, Context ctx) {
        ApiJsonRequest request;
        // The system property "youtube.api.base", when set (tests, the stub server), replaces the
        // service's base URL.
        String apiBase = System.getProperty("youtube.api.base");
        if (apiBase != null) {
            // Only that exact prefix text is replaced; a URL that does not contain it is left
            // unchanged.
            serverUrl = serverUrl.replace("https://www.googleapis.com/youtube/v3", apiBase);
        }
        try {
            if (requestMethod == Request.Method.GET) {
                // GET requests pick one of several API keys at random
                Random r = new Random();
                // nextInt(10) yields 0 to 9 with one case for each, so each of the ten keys is
                // picked about one time in ten.
                int randomNumber = r.nextInt(10);
                switch (randomNumber) {
                    case 0:
                        serverUrl += "?key=YOUR_YOUTUBE_API_KEY_1";
                        break;
                    case 1:
                        serverUrl += "?key=YOUR_YOUTUBE_API_KEY_2";
                        break;
                    case 2:
                        serverUrl += "?key=YOUR_YOUTUBE_API_KEY_3";
                        break;
                    case 3:
                        serverUrl += "?key=YOUR_YOUTUBE_API_KEY_4";
                        break;
                    case 4:
                        serverUrl += "?key=YOUR_YOUTUBE_API_KEY_5";
                        break;
                    case 5:
                        serverUrl += "?key=YOUR_YOUTUBE_API_KEY_6";
                        break;
                    case 6:
                        serverUrl += "?key=YOUR_YOUTUBE_API_KEY_7";
                        break;
                    case 7:
                        serverUrl += "?key=YOUR_YOUTUBE_API_KEY_8";
                        break;
                    case 8:
                        serverUrl += "?key=YOUR_YOUTUBE_API_KEY_9";
                        break;
                    case 9:
                        serverUrl += "?key=YOUR_YOUTUBE_API_KEY_10";
                        break;
                    default:
                        serverUrl += "?key=YOUR_YOUTUBE_API_KEY_1";
                        break;
                }
                // serverUrl must carry no query of its own, because the key opens the query with
                // '?'. Entries follow HashMap order rather than insertion order and are appended
                // exactly as given. For example, {part=snippet, q=abc} gives the base URL, then
                // ?key= and the chosen key, then &part=snippet and &q=abc in either order.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    serverUrl += ("&" + entry.getKey() + "=" + entry.getValue());
                }
                // The parameters already sit in the URL, so the request gets an empty map and
                // sends no body fields.
                HashMap<String, String> getParams = new HashMap<>();
                request = new ApiJsonRequest(requestMethod, serverUrl, getParams, statusCode, successListener, failListener);
            } else {
                request = new ApiJsonRequest(requestMethod, serverUrl, params, statusCode, successListener, failListener);
            }

            // The call returns at once; the listeners fire later, when the response or failure
            // arrives.
            VolleyManager.getInstance(ctx).addToRequestQueue(request);
        } catch (Exception e) {
            throw new RuntimeException("Call Reset Error", e);
        }
    }

}
