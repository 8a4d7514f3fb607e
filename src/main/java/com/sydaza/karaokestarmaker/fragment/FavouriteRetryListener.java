/*
 * Retry button handler. It restarts the rotating loader, hides the error layout and the no-data
 * text, then calls loadFavourites to run the request again.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.view.View;

class FavouriteRetryListener implements View.OnClickListener {

    final FavouriteFragment fragment;

    FavouriteRetryListener(final FavouriteFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.rotateLoading.start();
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.noDataTV.setVisibility(View.GONE);
        fragment.loadFavourites();
    }
}
