/* Stand-in for the YouTube Android Player API (not served by any registry): the support fragment
 * that shows the player. Its view is a plain black 16:9 frame; the player is a StandInPlayer. A
 * recreated fragment cues the video it had and reports the player as restored. */
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The library also creates this fragment through a static newInstance(); this stub has none and is
 * made by its plain constructor.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private YouTubePlayer player;
    private String restoredVideoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) restoredVideoId = savedInstanceState.getString("videoId");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (player != null) outState.putString("videoId", ((StandInPlayer) player).getVideoId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext()) {
            // Keeps the player's 16:9 frame when its height is not fixed by the layout.
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
                    heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec) * 9 / 16, MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    /** Reports the outcome through the main looper, as the player service answers later. */
    public void initialize(final String key, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(key)) {
                    listener.onInitializationFailure(YouTubePlayerSupportFragment.this,
                            YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                    return;
                }
                boolean restored = player == null && restoredVideoId != null;
                if (player == null) player = new StandInPlayer();
                if (restored) player.cueVideo(restoredVideoId);
                listener.onInitializationSuccess(YouTubePlayerSupportFragment.this, player, restored);
            }
        });
    }

    /** The player handed to the listener, or null before a successful initialize. */
    public YouTubePlayer getPlayer() {
        // The library's fragment has no getPlayer; its player reaches callers only through the
        // initialize listener.
        return player;
    }
}
