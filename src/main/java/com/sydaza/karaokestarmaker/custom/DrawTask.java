/*
 * Runnable posted by VisualizerView for one level. It fades or clears the view's bitmap, draws the
 * new bars and asks for a redraw.
 */
package com.sydaza.karaokestarmaker.custom;

import android.graphics.Color;
import android.graphics.PorterDuff;

/**
 * Draws one level into the view's bitmap on the main thread. The old bars fade under the overlay
 * paint, or are cleared when the level is 0, before the new bars are drawn in the view's mode.
 */
class DrawTask implements Runnable {
    final VisualizerView view;
    /**
     * The level to draw, from 0 to 60 as the samplers compute it.
     */
    final int vol;

    DrawTask(VisualizerView view, int vol) {
        this.view = view;
        this.vol = vol;
    }

    @Override
    public void run() {
        // The canvas is made in the view's first onDraw; until then there is nothing to draw into.
        if (view.canvas == null) {
            return;
        }
        // A silent level wipes the bitmap at once, while a louder level only dims the old bars
        // under the overlay paint, which leaves a trail.
        if (vol == 0) {
            view.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        } else {
            view.canvas.drawPaint(view.overlayPaint);
        }
        // Any mode value other than SEGMENT's draws plain bars.
        if (view.visualizerMode == DrawMode.SEGMENT.getValue()) {
            view.drawSegmentedBars(vol);
        } else {
            view.drawBars(vol);
        }
        // Asks the view to draw again so the updated bitmap is shown.
        view.invalidate();
    }
}
