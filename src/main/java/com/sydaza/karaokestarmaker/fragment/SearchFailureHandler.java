package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.api.VideoDetailsErrorCallback;

/**
 * Handles a failed details request in the same way as SearchErrorHandler: rotateLoading.stop(), then
 * the error layout.
 */
class SearchFailureHandler implements VideoDetailsErrorCallback {

    final SearchFragment searchFragment;

    SearchFailureHandler(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }


    @Override
    public void onError(String s) {
        // If the views throw, only the message s is logged.
        try {
            searchFragment.rotateLoading.stop();
            searchFragment.errorLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e("MainActivity", s);
        }
    }
}
