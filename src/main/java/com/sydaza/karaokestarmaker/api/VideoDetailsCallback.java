package com.sydaza.karaokestarmaker.api;

/**
 * Listener for video details
 */
public interface VideoDetailsCallback {

    /**
     * The result is a VideoResult, so cast it before use.
     */
    void onResult(Object result);
}
