/*
 * Finishes a follow-up search page. It hides mLoadingBar, copies formatted durations onto items by
 * position, appends items to the existing adapter with addItems, and sets canLoadMore again so
 * another page may be requested.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.api.VideoDetailsCallback;
import com.sydaza.karaokestarmaker.model.VideoItem;
import com.sydaza.karaokestarmaker.model.VideoResult;

class SearchDurationLoadHandler implements VideoDetailsCallback {

  final SearchFragment searchFragment;

  SearchDurationLoadHandler(SearchFragment searchFragment) {
    this.searchFragment = searchFragment;
  }

  @Override public void onResult(Object object) {
    try {
      searchFragment.mLoadingBar.setVisibility(View.GONE);
      VideoResult result = (VideoResult) object;
      if (result.getItems() != null) {
        for (int i = 0; i < result.getItems().size(); i++) {
          VideoItem videoItem = result.getItems().get(i);
          String duration = videoItem.getContentDetails().getDuration();
          // Result item i must correspond to items.get(i); a shorter items list throws and falls
          // to the catch block.
          searchFragment.items.get(i).setDuration(searchFragment.formatDuration(duration));
        }
      }
      if (searchFragment.adapter != null) {
        searchFragment.adapter.addItems(searchFragment.items);
      }
      // Reached only on success; after an exception canLoadMore keeps whatever value it had.
      searchFragment.canLoadMore = true;
    } catch (Exception e) {
      Log.e("OnCompleteResponse", "search error");
      if (searchFragment.mLoadingBar != null) {
        searchFragment.mLoadingBar.setVisibility(View.GONE);
      }
    }
  }
}
