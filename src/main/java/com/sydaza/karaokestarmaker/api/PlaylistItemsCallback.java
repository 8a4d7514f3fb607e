package com.sydaza.karaokestarmaker.api;

/**
 * Listener for playlist items
 */
public interface PlaylistItemsCallback {

    /**
     * The result is an UploadListResult, so cast it before use.
     */
    void onResult(Object result);
}
