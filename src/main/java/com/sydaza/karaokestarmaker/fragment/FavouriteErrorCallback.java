/*
 * On a failed favourites request, stops the rotating loader and shows the error layout.
 * FavouriteRetryListener hides that layout again before reloading. Any exception thrown while
 * touching these views is caught and only logged.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.api.VideoSnippetErrorCallback;

class FavouriteErrorCallback implements VideoSnippetErrorCallback {

    final FavouriteFragment fragment;

    FavouriteErrorCallback(final FavouriteFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onError(String error) {
        try {
            fragment.rotateLoading.stop();
            fragment.errorLayout.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            Log.e("OnErrorResponse", "favourite error");
        }
    }
}
