/*
 * Starts loading the next favourites page when the user scrolls down to the end of the list,
 * storing the scroll counts on FavouriteFragment.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

class FavouriteScrollListener extends RecyclerView.OnScrollListener {

  final FavouriteFragment favouriteFragment;

  FavouriteScrollListener(FavouriteFragment favouriteFragment) {
    this.favouriteFragment = favouriteFragment;
  }

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    if (dy > 0) {
      favouriteFragment.visibleItemCount = favouriteFragment.layoutManager.getChildCount();
      favouriteFragment.totalItemCount = favouriteFragment.layoutManager.getItemCount();
      favouriteFragment.pastVisibleItems = favouriteFragment.layoutManager.findFirstVisibleItemPosition();

      // Example: 5 children visible, first visible at 15 and 20 items in total gives 20 >= 20, so
      // a load starts. canLoadMore is cleared first, so later scroll events wait until
      // FavouriteLoadHandler sets it again.
      if (favouriteFragment.canLoadMore && (favouriteFragment.visibleItemCount + favouriteFragment.pastVisibleItems) >= favouriteFragment.totalItemCount) {
        favouriteFragment.canLoadMore = false;
        Log.e("ss", "Last Item Wow !");
        favouriteFragment.page++;
        favouriteFragment.reloadFavourites();
      }
    }
  }
}
