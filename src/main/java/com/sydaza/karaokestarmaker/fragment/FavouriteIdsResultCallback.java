package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;

import com.sydaza.karaokestarmaker.api.VideoSnippetCallback;
import com.sydaza.karaokestarmaker.model.FavouriteResult;

import java.util.ArrayList;

/**
 * Takes the favourites snippet result and gives each item its stored id. It then requests video
 * info for the same video ids.
 */
class FavouriteIdsResultCallback implements VideoSnippetCallback {

    final FavouriteFragment fragment;
    final ArrayList<String> favouriteIds;
    final String videoIds;

    FavouriteIdsResultCallback(final FavouriteFragment theFragment, final ArrayList<String> favouriteIds, final String videoIds) {
        this.fragment = theFragment;
        this.favouriteIds = favouriteIds;
        this.videoIds = videoIds;
    }

    @Override
    public void onResult(Object object) {
        try {
            final FavouriteResult result = (FavouriteResult) object;
            fragment.items = result.getItems();

            // Items and ids are paired by position, so item i gets favouriteIds[i]. The ids must be in the
            // same order and at least as long as the items. A shorter list throws, and the catch
            // below only logs it.
            for (int i = 0; i < fragment.items.size(); i++) {
                fragment.items.get(i)
                        .setFavoutiteId(favouriteIds.get(i));
            }
            fragment.requestVideoInfo(this.videoIds);

        } catch (Exception e) {
            Log.e("OnCompleteResponse", "favourite error");
        }
    }
}
