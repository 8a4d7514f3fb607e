package com.sydaza.karaokestarmaker.fragment;

import android.view.View;

import com.truizlop.fabreveallayout.FABRevealLayout;
import com.truizlop.fabreveallayout.OnRevealChangeListener;

/**
 * isMainViewShown and isPlaying are always set to opposite values: the main view means not
 * playing, the secondary view means playing.
 */
class RecordRevealListener implements OnRevealChangeListener {

    final RecordFragment fragment;

    RecordRevealListener(final RecordFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onMainViewAppeared(FABRevealLayout fabRevealLayout, View view) {
        fragment.showMainViewItems();
        fragment.isMainViewShown = true;
        fragment.isPlaying = false;
    }

    @Override
    public void onSecondaryViewAppeared(FABRevealLayout fabRevealLayout, View view) {
        fragment.showSecondaryViewItems();
        fragment.isMainViewShown = false;
        fragment.isPlaying = true;
    }
}
