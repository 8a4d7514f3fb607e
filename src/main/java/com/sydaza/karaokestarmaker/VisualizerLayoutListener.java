/*
 * One-shot layout listener. Once visualizerView1 is laid out, it sets the view's base Y to its
 * measured height and then unregisters itself.
 */
package com.sydaza.karaokestarmaker;

import android.os.Build;
import android.view.ViewTreeObserver;

class VisualizerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlayerActivity activity;
    VisualizerLayoutListener(PlayerActivity act){
        activity=act;
    }
    @Override
    public void onGlobalLayout() {

        activity.visualizerView1.setBaseY(activity.visualizerView1.getHeight());
        // API 16 renamed the removal method, so older versions only have
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.visualizerView1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            activity.visualizerView1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
