/*
 * Puts the favourites list into or out of edit mode from the floating button, and sets the button
 * icon to match the mode it ends in.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.view.View;

import video.karaoke.karaokestarmaker.star.R;

class FavouriteFabClickListener implements View.OnClickListener {

    final FavouriteFragment fragment;

    FavouriteFabClickListener(final FavouriteFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onClick(View v) {
        // With no adapter, nothing is toggled and the delete icon is set. Otherwise
        // toggleEditMode's return picks check when true and delete when false.
        if (fragment.adapter == null || !fragment.adapter.toggleEditMode()) {
            fragment.fabButton.setImageResource(R.drawable.delete_w);
        } else {
            fragment.fabButton.setImageResource(R.drawable.check);
        }
    }
}
