/*
 * Holds the one request queue in the process that every API request in this package goes through.
 * getInstance builds the single instance on its first call and is synchronized, so concurrent
 * first calls cannot create two instances. The constructor creates the queue at once, using the
 * Context from that first call.
 */
package com.sydaza.karaokestarmaker.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyManager {
    private static final String TAG = VolleyManager.class
            .getSimpleName();

    private RequestQueue requestQueue;

    private static VolleyManager instance;
    /**
     * Static and set only by the constructor, so it keeps the first caller's Context; Contexts
     * passed to later getInstance calls are ignored.
     */
    private static Context appContext;

    private VolleyManager(Context context) {
        appContext = context;
        requestQueue = getRequestQueue();
    }

    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Creates the queue only when the field is still null, so repeated calls return the
            // same queue.
            requestQueue = Volley.newRequestQueue(appContext);
        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same tag, so one cancelAll call on the queue with this tag
        // matches all of them.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
}
