/*
 * Handles a failed playlist-items request on the player screen. Like the channels and details
 * handlers, it stops the spinner and shows the error layout, and it falls back to logging the
 * message.
 */
package com.sydaza.karaokestarmaker;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.api.PlaylistItemsErrorCallback;

class PlaylistItemsErrorHandler implements PlaylistItemsErrorCallback {
    /**
     * The player screen whose views onError changes; it is set once in the constructor.
     */
    final PlayerActivity activity;
    PlaylistItemsErrorHandler(PlayerActivity act){
        activity=act;
    }
    @Override
    public void onError(String message) {
        try {
            // Calls rotateLoading.stop() first; if that throws, errorLayout stays hidden and only the
            // message is logged.
            activity.rotateLoading.stop();
            activity.errorLayout.setVisibility(View.VISIBLE);
        }catch (Exception e){
            Log.e("PlayerActivity", message);
        }
    }
}
