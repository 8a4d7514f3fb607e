package com.sydaza.karaokestarmaker.api;

/**
 * Listener for search errors
 */
public interface SearchErrorCallback {

    /**
     * Receives the error text built by SearchErrorListener.
     */
    void onError(String error);
}
