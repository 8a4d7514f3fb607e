package com.sydaza.karaokestarmaker.api;

/**
 * Listener for video details errors
 */
public interface VideoDetailsErrorCallback {

    /**
     * Receives a status number or the error text.
     */
    void onError(String error);
}
