package com.sydaza.karaokestarmaker.api;

/**
 * Listener for video snippet errors
 */
public interface VideoSnippetErrorCallback {

    /**
     * Receives a status number or the error text.
     */
    void onError(String error);
}
