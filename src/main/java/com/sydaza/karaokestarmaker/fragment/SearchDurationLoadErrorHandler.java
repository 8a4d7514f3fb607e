/*
 * Callback for a failed duration request on the search screen. It only hides the loading bar and
 * shows no error to the user.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.view.View;

import com.sydaza.karaokestarmaker.api.VideoDetailsErrorCallback;

class SearchDurationLoadErrorHandler implements VideoDetailsErrorCallback {

    /**
     * The search fragment whose loading bar onError hides; it is set in the constructor.
     */
    final SearchFragment fragment;

    SearchDurationLoadErrorHandler(final SearchFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onError(String error) {
        // Only hides the loading bar, if one exists. A failed search shows no error view.
        if (fragment.mLoadingBar != null) {
            fragment.mLoadingBar.setVisibility(View.GONE);
        }
    }
}
