/*
 * Reacts to the YouTube player's state changes on the player screen. An ended video sets the
 * pending stop, and with AutoStop it stops the recording. A player error opens the error dialog.
 */
package com.sydaza.karaokestarmaker;

import com.google.android.youtube.player.YouTubePlayer;

class PlayerStateListener implements YouTubePlayer.PlayerStateListener {
    final PlayerActivity activity;
    PlayerStateListener(PlayerActivity act){
        activity=act;
    }
    /**
     * Nothing happens on load or start; capture is switched on by PlaybackEventListener.onPlaying
     * instead.
     */
    @Override
    public void onLoaded(String videoId) {
    }

    @Override
    public void onVideoStarted() {
    }

    /**
     * The video's sound is over, so a stop is pending: the idle sampler stops once its level has
     * fallen to silence, and playVideo clears it for the next video. With AutoStop a running
     * recording ends here the way the stop button ends it.
     */
    @Override
    public void onVideoEnded() {
        activity.pendingStop = true;
        if(activity.visualizer != null) {
            activity.visualizer.setPendingStop(true);
        }
        if(activity.autoStop && activity.recording) {
            // Passing the stop button to onClick runs the same code as a user tap on it.
            activity.onClick(activity.stopRecordBtn);
        }
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason reason) {
        // Every ErrorReason leads to the same dialog; the reason itself is not used.
        activity.showErrorDialog();
    }
}
