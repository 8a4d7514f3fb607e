/*
 * Finishes the first page of a search. It copies formatted durations from the details response
 * onto the fragment's items by position, then shows the list, stops rotateLoading and installs a
 * new SearchAdapter over items. On any exception it only logs, so the remaining steps, possibly
 * including stopping rotateLoading, are skipped.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.adapter.SearchAdapter;
import com.sydaza.karaokestarmaker.api.VideoDetailsCallback;
import com.sydaza.karaokestarmaker.model.VideoItem;
import com.sydaza.karaokestarmaker.model.VideoResult;

class SearchDurationHandler implements VideoDetailsCallback {

  final SearchFragment searchFragment;

  SearchDurationHandler(SearchFragment searchFragment) {
    this.searchFragment = searchFragment;
  }

  @Override public void onResult(Object object) {
    try {
      VideoResult result = (VideoResult) object;
      if (result.getItems() != null) {
        for (int i = 0; i < result.getItems().size(); i++) {
          VideoItem videoItem = result.getItems().get(i);
          String duration = videoItem.getContentDetails().getDuration();
          // Result item i must correspond to items.get(i), the order of the ids
          // SearchResultHandler requested.
          searchFragment.items.get(i).setDuration(searchFragment.formatDuration(duration));
        }
      }
      searchFragment.recyclerView.setVisibility(View.VISIBLE);
      searchFragment.rotateLoading.stop();
      // A fresh adapter replaces any earlier one, unlike SearchDurationLoadHandler, which appends
      // to the existing adapter.
      searchFragment.adapter = new SearchAdapter(searchFragment.getActivity(), searchFragment.items);
      searchFragment.recyclerView.setAdapter(searchFragment.adapter);
    } catch (Exception e) {
      Log.e("OnCompleteResponse", "duration error");
    }
  }
}
