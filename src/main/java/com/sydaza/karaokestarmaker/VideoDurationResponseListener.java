/*
 * Handles a video-details result by writing each formatted duration onto the relatedItems entry at
 * the same index, then fills the related list.
 */
package com.sydaza.karaokestarmaker;

import android.util.Log;

import com.sydaza.karaokestarmaker.api.VideoDetailsCallback;
import com.sydaza.karaokestarmaker.model.VideoResult;

class VideoDurationResponseListener implements VideoDetailsCallback {
    final PlayerActivity activity;
    VideoDurationResponseListener(PlayerActivity act){
        activity=act;
    }
    @Override
    public void onResult(Object result) {
        try {
            VideoResult videoResult = (VideoResult) result;
            if (videoResult.getItems() != null) {
                for (int i = 0; i < videoResult.getItems().size(); i++) {
                    String duration = videoResult.getItems().get(i).getContentDetails().getDuration();
                    // Pairs items by position, so more detail items than relatedItems entries
                    // throws, and the exception handler then skips populateRelatedList.
                    activity.relatedItems.get(i).setDuration(activity.formatDuration(duration));
                }
            }
            // Also runs when getItems() is null, so the list then shows without durations.
            activity.populateRelatedList();

        } catch (Exception e) {
            Log.e("OnCompleteResponse", "duration error");
        }
    }
}
