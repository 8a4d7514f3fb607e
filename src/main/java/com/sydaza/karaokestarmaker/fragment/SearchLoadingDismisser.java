/*
 * Handles a search error only by hiding mLoadingBar when it is non-null; unlike
 * SearchErrorHandler, it neither stops rotateLoading nor shows the error layout.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.view.View;

import com.sydaza.karaokestarmaker.api.SearchErrorCallback;

class SearchLoadingDismisser implements SearchErrorCallback {

  final SearchFragment searchFragment;

  SearchLoadingDismisser(SearchFragment searchFragment) {
    this.searchFragment = searchFragment;
  }

  @Override public void onError(String message) {
    if (searchFragment.mLoadingBar != null) {
      searchFragment.mLoadingBar.setVisibility(View.GONE);
    }
  }
}
