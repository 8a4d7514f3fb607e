package com.sydaza.karaokestarmaker.api;

/**
 * Listener for playlist items errors
 */
public interface PlaylistItemsErrorCallback {

    /**
     * Receives a status number or the error text.
     */
    void onError(String error);
}
