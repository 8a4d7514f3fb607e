package com.sydaza.karaokestarmaker.api;

/**
 * Listener for search
 */
public interface SearchCallback {

    /**
     * The result is a SearchResult, so cast it before use.
     */
    void onResult(Object result);
}
