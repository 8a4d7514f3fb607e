/*
 * Runs a sampling loop on the main thread's handler. Each run reads one waveform from the
 * Visualizer, turns it into a level from 0 to 60 and posts the level to every linked
 * VisualizerView. setCapturing turns the Visualizer on and off, and a pending stop lets the loop
 * end at the first silent interval. The usual order is to add views, call start, toggle capturing,
 * and call release when finished.
 */
package com.sydaza.karaokestarmaker.custom;

import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Samples the sound being played (the output mix, audio session 0) with a Visualizer, which needs
 * the RECORD_AUDIO permission, and draws its level into the linked views every sample interval.
 */
public class AudioSampler implements Runnable {
    /**
     * Bound to the main looper, so run and the view updates it posts happen on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<VisualizerView> views = new ArrayList<>();
    private Visualizer visualizer;
    private byte[] waveform;
    /**
     * Milliseconds between samples; 100 gives ten levels a second.
     */
    private int sampleInterval = 100;
    /**
     * Read by run to decide whether to take a sample; it can be true even while no Visualizer
     * exists.
     */
    private boolean capturing = false;
    private boolean pendingStop = false;

    public void setSampleInterval(int ms) {
        sampleInterval = ms;
    }

    public void addVisualizer(VisualizerView view) {
        views.add(view);
    }

    /**
     * Opens the output mix and starts capturing; does nothing when no Visualizer can be made.
     */
    public void start() {
        try {
            if (visualizer == null) {
                // The Visualizer is made only once; later calls to start reuse it and only
                // re-enable capture.
                visualizer = new Visualizer(0);
                // 1024, the largest capture size, before the capture is enabled.
                visualizer.setCaptureSize(1024);
                waveform = new byte[visualizer.getCaptureSize()];
            }
            setCapturing(true);
        } catch (RuntimeException e) {
            visualizer = null;
            Log.e("AudioSampler", "no visualizer");
            return;
        }
        // Removing callbacks first keeps a single loop running when start is called twice.
        handler.removeCallbacks(this);
        handler.post(this);
    }

    /**
     * While not capturing, the level drawn is 0.
     */
    public void setCapturing(boolean capturing) {
        this.capturing = capturing;
        if (visualizer != null) {
            visualizer.setEnabled(capturing);
        }
    }

    /**
     * A pending stop ends the sampling at the first silent interval, once the sound has died away.
     * Clearing it resumes sampling.
     */
    public void setPendingStop(boolean pendingStop) {
        this.pendingStop = pendingStop;
        // Clearing the pending stop posts the loop again, since the loop may already have ended at
        // a silent interval.
        if (!pendingStop && visualizer != null) {
            handler.removeCallbacks(this);
            handler.post(this);
        }
    }

    public void release() {
        // Ends the loop before the Visualizer is released, so run cannot read from a released one.
        handler.removeCallbacks(this);
        if (visualizer != null) {
            visualizer.release();
        }
        visualizer = null;
    }

    @Override
    public void run() {
        int level = 0;
        // When not capturing, or when the read fails, the level stays 0 and is still posted, so
        // the views clear.
        if (capturing && visualizer.getWaveForm(waveform) == Visualizer.SUCCESS) {
            // 8-bit samples centred on 128: a mean distance of 32, a quarter of full scale, fills
            // the view (level 60), as in RecordingController.
            long sum = 0;
            for (byte b : waveform) {
                sum += Math.abs((b & 0xFF) - 128);
            }
            // For example, a mean distance of 16 over 1024 samples gives 16 × 60 / 32 = 30, half
            // the view's height.
            level = (int) Math.min(60, sum * 60 / 32 / waveform.length);
        }
        for (VisualizerView view : views) {
            view.postUpdate(level);
        }
        // The loop goes on unless a stop is pending and this interval was silent. Without a
        // pending stop, silence keeps it running.
        if (!(pendingStop && level == 0)) {
            handler.postDelayed(this, sampleInterval);
        }
    }
}
