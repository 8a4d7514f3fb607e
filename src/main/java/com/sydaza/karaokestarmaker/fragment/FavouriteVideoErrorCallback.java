/*
 * Callback for FavouriteFragment's video-details request. It swaps the fragment's loading spinner
 * for its error layout.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.api.VideoDetailsErrorCallback;

/**
 * Handles a failed details request by showing the error layout. If that throws, the error text
 * passed in is logged instead.
 */
class FavouriteVideoErrorCallback implements VideoDetailsErrorCallback {

    /**
     * The fragment whose spinner and error layout onError changes; it is set in the constructor.
     */
    final FavouriteFragment fragment;

    FavouriteVideoErrorCallback(final FavouriteFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onError(String error) {
        try {
            // The spinner is stopped before the layout is shown, so a throw here leaves the error
            // layout hidden.
            fragment.rotateLoading.stop();
            fragment.errorLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e("MainActivity", error);

        }
    }
}
