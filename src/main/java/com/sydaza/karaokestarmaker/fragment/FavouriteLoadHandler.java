/*
 * Completes a favourites page load by hiding the loading bar, copying each formatted duration onto
 * the fragment's items, appending those items to the adapter and reopening paging.
 * FavouriteScrollListener clears canLoadMore before requesting the page.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.api.VideoDetailsCallback;
import com.sydaza.karaokestarmaker.model.VideoItem;
import com.sydaza.karaokestarmaker.model.VideoResult;

class FavouriteLoadHandler implements VideoDetailsCallback {

  final FavouriteFragment favouriteFragment;

  FavouriteLoadHandler(FavouriteFragment favouriteFragment) {
    this.favouriteFragment = favouriteFragment;
  }

  @Override public void onResult(Object object) {
    try {
      favouriteFragment.mLoadingBar.setVisibility(View.GONE);
      VideoResult result = (VideoResult) object;
      if (result.getItems() != null) {
        for (int i = 0; i < result.getItems().size(); i++) {
          VideoItem videoItem = result.getItems().get(i);
          String duration = videoItem.getContentDetails().getDuration();
          // Details are matched by position, so result item i must describe items.get(i); more
          // results than items throws and ends in the catch block.
          favouriteFragment.items.get(i).setDuration(favouriteFragment.formatDuration(duration));
        }
      }
      if (favouriteFragment.adapter != null) {
        favouriteFragment.adapter.appendItems(favouriteFragment.items);
      }
      // Reached only on success; after an exception canLoadMore keeps its cleared value.
      favouriteFragment.canLoadMore = true;
    } catch (Exception e) {
      if (favouriteFragment.mLoadingBar != null) {
        favouriteFragment.mLoadingBar.setVisibility(View.GONE);
      }
      Log.e("OnCompleteResponse", "search error");
    }
  }
}
