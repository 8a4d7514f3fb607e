package com.sydaza.karaokestarmaker.fragment;

import android.widget.SeekBar;

/**
 * Seek bar progress is in seconds. Multiplying by 1000 gives milliseconds, so 75 becomes 75000 ms
 * for formatTime and seekTo.
 */
class RecordSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final RecordFragment fragment;

    RecordSeekBarListener(final RecordFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fragment.currentTV != null) {
            fragment.currentTV.setText(fragment.formatTime(progress * 1000));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While the user drags, isUserSeeking is true and RecordProgressTask stops advancing the
        // bar, so the two don't fight.
        fragment.isUserSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.isUserSeeking = false;
        // Seeks only when isMainViewShown is false, that is, when the secondary (playing) view is
        // shown.
        if ((fragment.mediaPlayer != null) && (!fragment.isMainViewShown)) {
            fragment.mediaPlayer.seekTo(seekBar.getProgress() * 1000);
        }
    }
}
