/*
 * On a failed favourites request, hides mLoadingBar by setting it GONE. Unlike
 * FavouriteErrorCallback, it shows no error layout. A null bar or any other exception is caught
 * and only logged.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.api.VideoSnippetErrorCallback;

class FavouriteLoadingErrorCallback implements VideoSnippetErrorCallback {

    final FavouriteFragment fragment;

    FavouriteLoadingErrorCallback(final FavouriteFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onError(String error) {
        try {
            fragment.mLoadingBar.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e("OnErrorResponse", "favourite error");
        }
    }
}
