package com.sydaza.karaokestarmaker.api;

/**
 * Listener for channels errors
 */
public interface ChannelsErrorCallback {

    /**
     * Receives a status number or the error text.
     */
    void onError(String error);
}
