package com.sydaza.karaokestarmaker.fragment;

import android.view.View;

import com.truizlop.fabreveallayout.FABRevealLayout;
import com.truizlop.fabreveallayout.OnRevealChangeListener;

/**
 * isVisible and isPlaying are always set to opposite values: the main view means not playing, the
 * secondary view means playing.
 */
class RecordRevealListener implements OnRevealChangeListener {

    final RecordFragment fragment;

    RecordRevealListener(final RecordFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onMainViewAppeared(FABRevealLayout fabRevealLayout, View view) {
        fragment.showMainViewItems();
        fragment.isVisible = true;
        fragment.isPlaying = false;
    }

    @Override
    public void onSecondaryViewAppeared(FABRevealLayout fabRevealLayout, View view) {
        fragment.showSecondaryViewItems();
        fragment.isVisible = false;
        fragment.isPlaying = true;
    }
}
