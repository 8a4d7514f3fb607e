/*
 * Receives video details for the favourites and writes each formatted duration into the matching
 * fragment item. It then stops the loader, shows the list and attaches a new FavouriteAdapter over
 * fragment.items. Any failure is caught and logged.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.api.VideoDetailsCallback;
import com.sydaza.karaokestarmaker.adapter.FavouriteAdapter;
import com.sydaza.karaokestarmaker.model.VideoResult;

class FavouriteVideoResultCallback implements VideoDetailsCallback {
    final FavouriteFragment fragment;

    FavouriteVideoResultCallback(final FavouriteFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onResult(Object object) {
        try {
            final VideoResult result = (VideoResult) object;
            if (result.getItems() != null) {
                for (int i = 0; i < result.getItems().size(); i++) {
                    String videoDuration = result.getItems().get(i).getContentDetails().getDuration();
                    // Detail i sets the duration on favourite i, so the details must come in the
                    // same order and be no more than the items. Otherwise the exception skips the
                    // rest, and the loader keeps running with the list hidden.
                    fragment.items.get(i).setDuration(fragment.formatDuration(videoDuration));

                }
            }
            fragment.rotateLoading.stop();
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.adapter = new FavouriteAdapter(fragment.getActivity(), fragment.items);
            fragment.recyclerView.setAdapter(fragment.adapter);

        } catch (Exception e) {
            Log.e("OnCompleteResponse", "search error");
        }
    }


}
