package com.sydaza.karaokestarmaker.api;

/**
 * Listener for video snippets
 */
public interface VideoSnippetCallback {

    /**
     * The result is a FavouriteResult, so cast it before use.
     */
    void onResult(Object result);
}
