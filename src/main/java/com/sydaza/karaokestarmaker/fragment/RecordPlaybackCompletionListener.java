/*
 * When a recording finishes, marks it not playing, resets the player and cancels the progress
 * timer. It also stops the disc animation and visualizer and returns the reveal layout to its main
 * view.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.media.MediaPlayer;

class RecordPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final RecordFragment fragment;

    RecordPlaybackCompletionListener(final RecordFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        fragment.isPlaying = false;
        fragment.mediaPlayer.reset();
        fragment.cancelProgressTimer();
        fragment.discImage.clearAnimation();
        fragment.releaseVisualizer();
        fragment.fabRevealLayout.revealMainView();

    }
}
