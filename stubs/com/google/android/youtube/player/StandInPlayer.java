/* Stand-in for the YouTube Android Player API (not served by any registry): the device's player.
 * No video is decoded; loading, cueing, playing, the video's end and errors reach the registered
 * listeners through the main looper, as a player reports them. */
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

public class StandInPlayer implements YouTubePlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlaybackEventListener playbackListener;
    private PlayerStateListener stateListener;
    private String videoId;
    private boolean playing;

    @Override
    public void loadVideo(final String id) {
        load(id, true);
    }

    @Override
    public void cueVideo(final String id) {
        load(id, false);
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    @Override
    public void setPlayerStateListener(PlayerStateListener listener) {
        stateListener = listener;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The video plays to its end. */
    public void finishVideo() {
        // finishVideo and reportError are not part of the library's YouTubePlayer; its player
        // raises these events itself, while here a caller has to trigger them.
        handler.post(new Runnable() {
            @Override
            public void run() {
                playing = false;
                if (stateListener != null) stateListener.onVideoEnded();
                if (playbackListener != null) playbackListener.onStopped();
            }
        });
    }

    public void reportError(final ErrorReason reason) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                playing = false;
                if (stateListener != null) stateListener.onError(reason);
            }
        });
    }

    // Reports arrive later, like a real load, so listeners registered right after the call get them.
    private void load(final String id, final boolean play) {
        videoId = id;
        playing = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) stateListener.onLoaded(id);
                if (!play) return;
                playing = true;
                if (stateListener != null) stateListener.onVideoStarted();
                if (playbackListener != null) playbackListener.onPlaying();
            }
        });
    }
}
