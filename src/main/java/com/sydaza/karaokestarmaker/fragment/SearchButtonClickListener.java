/*
 * Search button handler. An empty searchQuery calls loadLocalizedResult, and any other query runs
 * searchVideos with it. searchQuery must not be null, or isEmpty throws.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    SearchButtonClickListener(final SearchFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.searchQuery.isEmpty()) {
            fragment.loadLocalizedResult();
        } else {
            fragment.searchVideos(fragment.searchQuery);
        }
    }
}
