package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.api.SearchErrorCallback;

/**
 * Handles a failed search request by calling rotateLoading.stop() and showing the error layout.
 */
class SearchErrorHandler implements SearchErrorCallback {

  final SearchFragment searchFragment;

  SearchErrorHandler(SearchFragment searchFragment) {
    this.searchFragment = searchFragment;
  }

  @Override public void onError(String message) {
    // If touching the views throws, only the received message is logged.
    try {
      searchFragment.rotateLoading.stop();
      searchFragment.errorLayout.setVisibility(View.VISIBLE);
    } catch (Exception e) {
      Log.e("MainActivity", message);
    }
  }
}
