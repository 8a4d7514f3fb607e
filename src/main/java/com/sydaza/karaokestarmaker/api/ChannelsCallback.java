package com.sydaza.karaokestarmaker.api;

/**
 * Listener for channels
 */
public interface ChannelsCallback {

    /**
     * The result is an UploadIdResult, so cast it before use.
     */
    void onResult(Object result);
}
