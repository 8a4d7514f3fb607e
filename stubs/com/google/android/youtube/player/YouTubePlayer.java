/* Stand-in for the YouTube Android Player API (not served by any registry): the player interface
 * with the listener types and the calls the app makes. */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** What initialized the player (the fragment). */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /**
     * The library's listener also has onBuffering and onSeekTo.
     */
    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();
    }

    /**
     * The library's listener also has onLoading and onAdStarted.
     */
    interface PlayerStateListener {
        void onLoaded(String videoId);

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum ErrorReason {
        NOT_PLAYABLE, NETWORK_ERROR, UNKNOWN
    }

    /** Loads the video and plays it. */
    void loadVideo(String videoId);

    /** Cues the video: loads it without playing. */
    void cueVideo(String videoId);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlayerStateListener(PlayerStateListener listener);
}
