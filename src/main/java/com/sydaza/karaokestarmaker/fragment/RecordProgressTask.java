package com.sydaza.karaokestarmaker.fragment;

import java.util.TimerTask;

class RecordProgressTask extends TimerTask {

    final RecordFragment fragment;

    RecordProgressTask(final RecordFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void run() {
        // Advances the progress by one per run, but is skipped while the user is dragging
        // (isUserSeeking is true).
        if ((fragment.songProgress != null) && (!fragment.isUserSeeking)) {
            fragment.songProgress.setProgress(fragment.songProgress.getProgress() + 1);
        }
    }
}
