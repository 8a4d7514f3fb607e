/*
 * Turns the YouTube player's play, pause and stop events into starting and stopping the
 * visualizer's capture. When the player screen has no visualizer, the events change nothing.
 */
package com.sydaza.karaokestarmaker;

import com.google.android.youtube.player.YouTubePlayer;

/**
 * The idle sampler captures the sound only while the video plays. It is null while recording or
 * before the first recording has stopped.
 */
class PlaybackEventListener implements YouTubePlayer.PlaybackEventListener {
    final PlayerActivity activity;
    PlaybackEventListener(PlayerActivity act){
        activity=act;
    }
    @Override
    public void onPlaying() {
        if(activity.visualizer != null) {
            activity.visualizer.setCapturing(true);
        }
    }

    @Override
    public void onPaused() {
        if(activity.visualizer != null) {
            activity.visualizer.setCapturing(false);
        }
    }

    @Override
    public void onStopped() {
        // A stop is treated exactly like a pause, so capture is switched off in both cases.
        onPaused();
    }
}
