/*
 * Loads the next search page when the user scrolls down to the end of the list, while pageIndex is
 * below 4. canLoadMore is cleared before each attempt, and nothing here sets it back to true.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

class SearchScrollListener extends RecyclerView.OnScrollListener {

    final SearchFragment fragment;

    SearchScrollListener(final SearchFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // infinite scroll
        if (dy > 0) {
            fragment.visibleItemCount = fragment.layoutManager.getChildCount();
            fragment.totalItemCount = fragment.layoutManager.getItemCount();
            fragment.pastVisibleItems = fragment.layoutManager
                    .findFirstVisibleItemPosition();

            // The end is reached when the first visible position plus the visible count covers the
            // total. For example, 15 + 5 >= 20 triggers a load.
            if (fragment.canLoadMore && fragment.pageIndex < 4
                    && (fragment.visibleItemCount + fragment.pastVisibleItems) >= fragment.totalItemCount) {
                // loading data
                fragment.canLoadMore = false;
                Log.e("ss", "Last Item Wow !");
                // With an empty query or next-page token, canLoadMore is still cleared but no
                // request is made.
                if (!fragment.searchQuery.isEmpty()
                        && !fragment.nextPageToken.isEmpty()) {
                    fragment.loadNextPage(fragment.searchQuery);
                }
            }
        }
    }
}
