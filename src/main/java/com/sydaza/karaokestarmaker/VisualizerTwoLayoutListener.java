/*
 * Sets visualizerView2's base line to its measured height once the first layout pass is done, then
 * removes itself. Bars are then drawn up from the view's bottom edge.
 */
package com.sydaza.karaokestarmaker;

import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * VisualizerLayoutListener's twin for visualizerView2.
 */
class VisualizerTwoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlayerActivity activity;
    VisualizerTwoLayoutListener(PlayerActivity act){
        activity=act;
    }
    @Override
    public void onGlobalLayout() {

        // Runs after layout, so getHeight() holds the measured height rather than zero.
        activity.visualizerView2.setBaseY(activity.visualizerView2.getHeight());
        // The listener removes itself, so the base is set only once. removeOnGlobalLayoutListener
        // exists from API 16; older versions only have the removeGlobalOnLayoutListener name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.visualizerView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            activity.visualizerView2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
