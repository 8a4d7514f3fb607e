/*
 * Records the microphone on a background thread that runs run. startRecording opens the file and
 * the AudioRecord and starts the thread. The thread reads one sample interval at a time, scales
 * and clamps each sample, appends it to the file and posts the level to the views. stopRecording
 * ends the loop, joins the thread, writes the WAV header over the 44 placeholder bytes and closes
 * everything. It then inserts the Record row and reports the loud-interval share to the listener.
 * title and imageUrl go into that row, so they may be changed with the setters before the stop.
 */
package com.sydaza.karaokestarmaker.custom;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import video.karaoke.karaokestarmaker.star.R;

/**
 * Records the microphone into a WAV file (mono, 16-bit PCM) in the app's external files folder,
 * with gain and volume applied to every sample, on a thread of its own. Each sample interval's
 * level goes to the linked views and counts as loud or quiet. Stopping completes the file, adds a
 * Record row and tells the listener.
 */
public class RecordingController implements Runnable {

    public interface Listener {
        /**
         * Called on the thread that stopped the recording; loudPercent is the share of loud
         * intervals, 0 to 100.
         */
        void onSaved(String path, int loudPercent);
    }

    // Levels run from 0 to 60, as VisualizerView draws them; from this one an interval is loud.
    private static final int LOUD_LEVEL = 5;

    /**
     * Used for the files folder, the error toast and the DatabaseManager that stores the row.
     */
    private final Context context;
    private String title;
    private String imageUrl;
    /**
     * Milliseconds per read; it sets both the buffer size and the length of the samples array in
     * run.
     */
    private int sampleInterval = 100;
    private Listener listener;
    private final ArrayList<VisualizerView> views = new ArrayList<>();
    private AudioRecord audioRecord;
    private RandomAccessFile out;
    private File file;
    private Thread thread;
    /**
     * Written by the stopping thread and read by the recording thread, so it is volatile and the
     * loop sees the stop.
     */
    private volatile boolean recording = false;
    private int sampleRate;
    /**
     * gain × volume, applied to every sample; for example, 2 × 0.5 leaves samples unchanged.
     */
    private float factor;
    /**
     * intervals counts every read and loudIntervals those at LOUD_LEVEL or higher; both reset on
     * each start.
     */
    private int intervals;
    private int loudIntervals;

    public RecordingController(Context context, String title, String imageUrl) {
        this.context = context;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public void setSampleInterval(int ms) {
        sampleInterval = ms;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void addVisualizer(VisualizerView view) {
        views.add(view);
    }

    public boolean isRecording() {
        return recording;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the path of the file being recorded, or "" when the microphone or the file cannot be
     * opened.
     */
    public String startRecording(int sampleRate, float gain, float volume) {
        this.sampleRate = sampleRate;
        factor = gain * volume;
        intervals = 0;
        loudIntervals = 0;
        // A name made from the current time in milliseconds.
        file = new File(context.getExternalFilesDir(null), System.currentTimeMillis() + ".wav");
        // At least one sample interval of 16-bit samples, in bytes.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), sampleRate * sampleInterval / 500);
        try {
            out = new RandomAccessFile(file, "rw");
            // Room for the header, which is written once the sizes are known.
            out.write(new byte[44]);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
        } catch (Exception e) {
            Log.e("RecordingController", "cannot record", e);
            Toast.makeText(context, context.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
            // close releases whatever was opened before the failure, and the partial file is
            // deleted.
            close();
            file.delete();
            return "";
        }
        // recording is set only after the AudioRecord has started, so that stopRecording finds a
        // running recorder.
        recording = true;
        thread = new Thread(this);
        thread.start();
        return file.getPath();
    }

    @Override
    public void run() {
        // One interval of samples: 4410 at 44100 Hz and 100 ms. The byte buffer is twice that,
        // since each sample takes 2 bytes.
        short[] samples = new short[sampleRate * sampleInterval / 1000];
        byte[] bytes = new byte[samples.length * 2];
        try {
            int n;
            // A negative read result, an error code, ends the loop just as a cleared recording
            // flag does.
            while (recording && (n = audioRecord.read(samples, 0, samples.length)) >= 0) {
                long sum = 0;
                for (int i = 0; i < n; i++) {
                    // Scaling can go past the 16-bit range, so the value is clamped; 30000 × 2
                    // gives 60000, which is stored as 32767.
                    int s = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(samples[i] * factor)));
                    sum += Math.abs(s);
                    // Low byte first, then high byte, as WAV's little-endian PCM requires.
                    bytes[2 * i] = (byte) s;
                    bytes[2 * i + 1] = (byte) (s >> 8);
                }
                out.write(bytes, 0, 2 * n);
                // A mean of 8192, a quarter of full scale, fills the view (level 60).
                int level = n == 0 ? 0 : (int) Math.min(60, sum * 60 / 8192 / n);
                intervals++;
                if (level >= LOUD_LEVEL) {
                    loudIntervals++;
                }
                for (VisualizerView view : views) {
                    view.postUpdate(level);
                }
            }
        } catch (IOException e) {
            Log.e("RecordingController", "cannot write", e);
        }
    }

    /**
     * Waits for the reading thread, so it blocks for at most one sample interval.
     */
    public void stopRecording() {
        // A second call, or a call without a started recording, returns at once.
        if (!recording) {
            return;
        }
        recording = false;
        // Stopping the recorder ends a blocked read, so the thread can see the cleared flag and
        // leave.
        audioRecord.stop();
        try {
            thread.join();
            // The data size is the file length minus the 44 header bytes. The RIFF size adds the
            // remaining 36 header bytes.
            int dataSize = (int) out.length() - 44;
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVEfmt ".getBytes()).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(sampleRate).putInt(sampleRate * 2)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataSize);
            out.seek(0);
            out.write(header.array());
        } catch (Exception e) {
            Log.e("RecordingController", "cannot finish", e);
        }
        close();
        // The row is added even if finishing the header failed.
        new DatabaseManager(context).insertRecord(title, file.getPath(), imageUrl);
        if (listener != null) {
            // For example, 30 loud intervals out of 40 give 75; with no intervals, the result is
            // 0.
            listener.onSaved(file.getPath(), intervals == 0 ? 0 : loudIntervals * 100 / intervals);
        }
    }

    /**
     * A recording still running is saved, without telling the listener.
     */
    public void release() {
        // Clearing the listener first means the stop still saves the file and the row but fires no
        // onSaved.
        listener = null;
        stopRecording();
    }

    private void close() {
        // Both resources are nulled after closing, so a later close does nothing twice.
        if (audioRecord != null) {
            audioRecord.release();
        }
        audioRecord = null;
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            Log.e("RecordingController", "cannot close", e);
        }
        out = null;
    }
}
