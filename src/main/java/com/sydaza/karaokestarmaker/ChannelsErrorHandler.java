/*
 * Handles a failed channels request on the player screen. It stops the loading spinner and shows
 * the error layout, both reached through PlayerActivity's fields.
 */
package com.sydaza.karaokestarmaker;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.api.ChannelsErrorCallback;

class ChannelsErrorHandler implements ChannelsErrorCallback {
    /**
     * The player screen whose spinner and error layout onError changes; it is set once when the
     * handler is built.
     */
    final PlayerActivity activity;
    ChannelsErrorHandler(PlayerActivity act){
        activity=act;
    }
    @Override
    public void onError(String message) {
        // Calls rotateLoading.stop() first; if that throws, errorLayout stays hidden and only the
        // message is logged.
        try {
            activity.rotateLoading.stop();
            activity.errorLayout.setVisibility(View.VISIBLE);
        }catch (Exception e){
            // The tag is fixed, so the message is logged under the player's name whichever call
            // threw.
            Log.e("PlayerActivity", message);
        }
    }
}
