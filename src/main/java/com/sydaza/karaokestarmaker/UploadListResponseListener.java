/*
 * Handles a playlist-items result. It keeps only karaoke or beat videos in
 * PlayerActivity.relatedItems and asks for details of those videos, or fills the related list
 * directly when none remain.
 */
package com.sydaza.karaokestarmaker;

import android.util.Log;

import com.sydaza.karaokestarmaker.api.PlaylistItemsCallback;
import com.sydaza.karaokestarmaker.model.UploadListItem;
import com.sydaza.karaokestarmaker.model.UploadListResult;

import java.util.Iterator;

class UploadListResponseListener implements PlaylistItemsCallback {
    final PlayerActivity activity;
    UploadListResponseListener(PlayerActivity act){
        activity=act;
    }
    @Override
    public void onResult(Object result) {
        try {
            UploadListResult uploadList = (UploadListResult) result;
            if (uploadList.getItems().size() > 0) {
                // The list is stored before filtering, so iter.remove() below trims relatedItems
                // itself. This keeps it in the same order as the ID string, which
                // VideoDurationResponseListener later matches by index.
                activity.relatedItems = uploadList.getItems();
                Iterator<UploadListItem> iter = activity.relatedItems.iterator();
                String IDs = "";

                // Keep only karaoke or beat videos and collect their IDs as a comma-separated list
                while (iter.hasNext()) {
                    UploadListItem item = iter.next();
                    String videoTitle = item.getSnippet().getTitle().toLowerCase();
                    // The match is a case-insensitive substring test, so "KARAOKE Hits" and
                    // "Beats" both pass.
                    if (videoTitle.contains("karaoke") || videoTitle.contains("beat")) {
                        IDs += item.getSnippet().getResourceId().getVideoId() + ",";
                    } else {
                        iter.remove();
                    }
                }

                if (!IDs.isEmpty()) {
                    // Drops the trailing comma, so the string "a,b," becomes "a,b".
                    activity.loadVideoDetails(IDs.substring(0, IDs.length() - 1));
                } else {
                    activity.populateRelatedList();
                }
            }else{
                activity.populateRelatedList();
            }

        } catch (Exception e) {
            Log.e("OnCompleteResponse", "search error");
        }
    }
}
