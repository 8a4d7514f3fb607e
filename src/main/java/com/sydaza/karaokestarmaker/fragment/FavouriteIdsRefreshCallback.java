/*
 * Receives the favourites snippet result, stores its items on the fragment and gives each item its
 * stored favourite id by position. It then asks the fragment for video status for the same ids. It
 * differs from FavouriteIdsResultCallback in two ways: it calls requestVideoStatus instead of
 * requestVideoInfo, and on failure it also hides the loading bar.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.api.VideoSnippetCallback;
import com.sydaza.karaokestarmaker.model.FavouriteResult;

import java.util.ArrayList;

class FavouriteIdsRefreshCallback implements VideoSnippetCallback {
    final FavouriteFragment fragment;
    final ArrayList<String> favouriteIds;
    final String videoIds;

    FavouriteIdsRefreshCallback(final FavouriteFragment theFragment, final ArrayList<String> favouriteIds, final String videoIds) {
        this.fragment = theFragment;
        this.favouriteIds = favouriteIds;
        this.videoIds = videoIds;
    }

    @Override
    public void onResult(Object object) {
        try {
            final FavouriteResult result = (FavouriteResult) object;
            // The fragment's item list is replaced before ids are paired, so a failure part way
            // through leaves only some items with an id set.
            fragment.items = result.getItems();

            // Item i takes favouriteIds[i]. A shorter id list throws, and the failure is handled by the
            // catch below.
            for (int i = 0; i < fragment.items.size(); i++) {
                fragment.items.get(i).setFavoutiteId(favouriteIds.get(i));
            }
            // videoIds is the string given at construction and is passed on unchanged, not rebuilt
            // from the items.
            fragment.requestVideoStatus(videoIds);

        } catch (Exception e) {
            if (fragment.mLoadingBar != null) {
                fragment.mLoadingBar.setVisibility(View.GONE);
            }
            Log.e("OnCompleteResponse", "favourite error");
        }
    }
}
