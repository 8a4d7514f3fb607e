/*
 * Listens for a saved recording and, when the ScoreAfter setting is on, starts the score count on
 * the player screen. It resets the displayed score and posts updateRunnable on the activity's
 * handler, which counts up to targetScore.
 */
package com.sydaza.karaokestarmaker;

import android.view.View;

import com.sydaza.karaokestarmaker.custom.RecordingController;

class RecordingStateListener implements RecordingController.Listener {
    final PlayerActivity activity;
    RecordingStateListener(PlayerActivity act){
        activity=act;
    }

    /**
     * Called from stopRecording before it clears recordingPath, which still holds the path that
     * startRecording returned. With ScoreAfter on, that recording's score becomes targetScore, which
     * ScoreCounterRunnable counts displayedScore up to: the share of loud intervals plus a
     * variation of up to 5 points, at most 100.
     */
    @Override
    public void onSaved(String path, int loudPercent) {
        // The path check ignores a save whose path differs from the activity's current
        // recordingPath.
        if(activity.scoreAfter && path.equals(activity.recordingPath)) {
            // Any count already running is removed first, so the new count starts from 0 and two
            // runnables never step the score at once.
            activity.handler.removeCallbacks(activity.updateRunnable);
            // nextInt(6) adds 0 to 5; for example, loudPercent 97 plus 5 gives 102, which is
            // capped to 100.
            activity.targetScore = Math.min(100, loudPercent + activity.random.nextInt(6));
            activity.displayedScore = 0;
            activity.scoreTV.setText("0");
            activity.scoreTV.setVisibility(View.VISIBLE);
            activity.handler.post(activity.updateRunnable);
        }
    }
}
