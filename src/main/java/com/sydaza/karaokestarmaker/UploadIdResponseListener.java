/*
 * Handles a channel lookup result. It loads the uploads playlist named by the first item into
 * PlayerActivity, or fills the related list directly when no items came back.
 */
package com.sydaza.karaokestarmaker;

import android.util.Log;

import com.sydaza.karaokestarmaker.api.ChannelsCallback;
import com.sydaza.karaokestarmaker.model.UploadIdResult;

class UploadIdResponseListener implements ChannelsCallback {
    final PlayerActivity activity;
    UploadIdResponseListener(PlayerActivity act){
        activity=act;
    }

    @Override
    public void onResult(Object result) {
        try {
            UploadIdResult uploadsID = (UploadIdResult) result;
            if (uploadsID.getItems().size() > 0) {
                String playlistID = uploadsID.getItems().get(0).getContentDetails().getRelatedPlaylists().getUploads();
                activity.loadPlaylist(playlistID);
            }else{
                activity.populateRelatedList();
            }
        } catch (Exception e) {
            Log.e("OnCompleteResponse", "search error");
        }
    }
}
