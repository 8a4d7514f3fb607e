package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.api.VideoSnippetCallback;
import com.sydaza.karaokestarmaker.model.FavouriteItem;
import com.sydaza.karaokestarmaker.model.FavouriteResult;

import java.util.ArrayList;

/**
 * Refresh variant of the id callback. It pairs ids the same way but follows with
 * requestVideoStatus rather than requestVideoInfo.
 */
class FavouriteIdsRefreshCallback implements VideoSnippetCallback {
    final FavouriteFragment fragment;
    final ArrayList ids;
    final String tag;

    FavouriteIdsRefreshCallback(final FavouriteFragment theFragment, final ArrayList listOfIds, final String theTag) {
        this.fragment = theFragment;
        this.ids = listOfIds;
        this.tag = theTag;
    }

    @Override
    public void onResult(Object object) {
        try {
            final FavouriteResult result = (FavouriteResult) object;
            fragment.items = result.getItems();

            // Item i takes ids[i]. A shorter id list throws, and the failure is handled by the
            // catch below.
            for (int i = 0; i < fragment.items.size(); i++) {
                ((FavouriteItem) fragment.items.get(i)).setFavoutiteId((String) ids.get(i));
            }
            fragment.requestVideoStatus(tag);

        } catch (Exception e) {
            // mLoadingBar may be null at this point, so it is checked before being hidden on
            // failure.
            if (fragment.mLoadingBar != null) {
                fragment.mLoadingBar.setVisibility(View.GONE);
            }
            Log.e("OnCompleteResponse", "favourite error");
        }
    }
}
