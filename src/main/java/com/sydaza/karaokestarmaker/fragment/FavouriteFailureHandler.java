/*
 * Reacts to a failed video-details request for favourites by hiding the fragment's loading bar;
 * the error message is logged only if hiding the bar throws, for example when mLoadingBar is null.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.api.VideoDetailsErrorCallback;

class FavouriteFailureHandler implements VideoDetailsErrorCallback {

  final FavouriteFragment favouriteFragment;

  FavouriteFailureHandler(FavouriteFragment favouriteFragment) {
    this.favouriteFragment = favouriteFragment;
  }

  @Override public void onError(String s) {
    try {
      favouriteFragment.mLoadingBar.setVisibility(View.GONE);
    } catch (Exception e) {
      Log.e("MainActivity", s);
    }
  }
}
