/*
 * Records on PlayerActivity with ShadowAudioRecord reading from feedMicrophone. The tests then
 * check the visualizer bars, the WAV file and database row left behind, the score, and the
 * permission flow. NATIVE graphics mode lets drawnPixels render views into real bitmaps. prepare
 * and open come from PlayerActivityTest, but permissions are granted per test here because the
 * refusal test needs them ungranted.
 */
package com.sydaza.karaokestarmaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.sydaza.karaokestarmaker.custom.DatabaseManager;
import com.sydaza.karaokestarmaker.custom.PreferenceHelper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import video.karaoke.karaokestarmaker.star.R;

/** Recording on the player, with Robolectric's AudioRecord as the microphone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordingTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PlayerActivityTest.prepare();
    }

    /** The microphone hears a square wave, one amplitude per read in turn, at about 50 reads a second. */
    static void feedMicrophone(final int... amplitudes) {
        // setSource is static, so each call replaces the source for all later reads.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // reads counts calls, and reads % length picks the amplitude: feedMicrophone(8000, 0)
            // gives 8000, 0, 8000, and so on, read by read.
            int reads;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                int a = amplitudes[reads++ % amplitudes.length];
                for (int i = 0; i < size; i++) {
                    // Alternating signs give every sample magnitude a; for example, a = 1000 fills
                    // 1000, -1000, 1000, and so on.
                    data[offset + i] = (short) (i % 2 == 0 ? a : -a);
                }
                try {
                    // The sleep keeps the reading thread from spinning, so half a second of test
                    // sleep spans about 25 reads.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                // Reports the whole request as filled.
                return size;
            }
        });
    }

    private void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static int drawnPixels(View view) {
        // Counts pixels with any alpha after drawing, so 0 means nothing visible; the view must
        // have a size, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) count++;
            }
        }
        return count;
    }

    @Test
    public void recordingMovesBarsAndSavesWavAndRecordRow() throws Exception {
        // These settings reappear below: 16000 in the header, and 1000 × 2 × 1.4 = 2800 as the
        // first sample.
        PreferenceHelper.setInt(app, "SampleRate", 16000);
        PreferenceHelper.setFloat(app, "Gain", 2f);
        PreferenceHelper.setFloat(app, "Volume", 1.4f);
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        feedMicrophone(1000);
        PlayerActivity activity = PlayerActivityTest.open("stTop1", "UCmusicNews");
        // The idle visualizer draws nothing.
        assertEquals(0, drawnPixels(activity.visualizerView1));

        activity.microImage.performClick();
        assertEquals(app.getString(R.string.recording), activity.recordingTV.getText().toString());
        // Both bars must show microphone input before recording is stopped.
        TestSupport.idleUntil(() -> drawnPixels(activity.visualizerView1) > 0 && drawnPixels(activity.visualizerView2) > 0);
        activity.stopRecordBtn.performClick();
        assertFalse(activity.recording);

        Cursor row = new DatabaseManager(app).queryRecords();
        assertEquals(1, row.getCount());
        // Columns read: 1 is the title, 2 the file path and 3 the thumbnail, all from the player's
        // intent extras.
        assertEquals("Top Karaoke Songs Vol 1", row.getString(1));
        assertEquals("http://127.0.0.1:9/thumb.png", row.getString(3));
        byte[] wav = Files.readAllBytes(new File(row.getString(2)).toPath());
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        // The header is 44 bytes, little-endian: the RIFF size at 4 is the length minus 8,
        // channels at 22, rate at 24, bits per sample at 34, and the data size at 40 is the length
        // minus 44.
        assertEquals(wav.length - 8, b.getInt(4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8, "US-ASCII"));
        assertEquals(1, b.getShort(20)); // PCM
        assertEquals(1, b.getShort(22)); // mono
        assertEquals(16000, b.getInt(24));
        assertEquals(16, b.getShort(34));
        assertEquals(wav.length - 44, b.getInt(40));
        assertTrue(wav.length > 44);
        assertEquals(2800, b.getShort(44)); // 1000 with gain 2 and volume 1.4
        row.close();
    }

    @Test
    public void videoEndStopsRecordingAndScoreCountsUpToLoudShare() throws Exception {
        // ScoreAfter makes a score show once the video ends.
        PreferenceHelper.setBoolean(app, "ScoreAfter", true);
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Half the reads are loud and half silent, so the loud share lands near 50 percent.
        feedMicrophone(8000, 0);
        PlayerActivity activity = PlayerActivityTest.open("stTop1", "UCmusicNews");
        activity.recordingTV.performClick();
        Thread.sleep(500);

        // Ending the video stops recording and saves the row without stopRecordBtn.
        PlayerActivityTest.player(activity).finishVideo();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.recording);
        Cursor rows = new DatabaseManager(app).queryRecords();
        assertEquals(1, rows.getCount());
        rows.close();
        assertEquals(View.VISIBLE, activity.scoreTV.getVisibility());
        // The score counts up, so two seconds of looper time let it reach its final value.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        int score = Integer.parseInt(activity.scoreTV.getText().toString());
        assertTrue("score " + score, score >= 40 && score <= 60);
    }

    @Test
    public void refusedPermissionsBlockRecordingAndRetryAsksAgain() {
        PlayerActivity activity = PlayerActivityTest.open("stTop1", "UCmusicNews");
        ShadowActivity shadow = shadowOf(activity);
        // Opening without permissions has already asked for them with request code 0.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(0, asked.requestCode);
        int denied = PackageManager.PERMISSION_DENIED;
        int granted = PackageManager.PERMISSION_GRANTED;

        // With both refused, the dialog's negative button asks again, so a new request object
        // replaces the first one, and the microphone stays blocked.
        activity.onRequestPermissionsResult(0, activity.permissions, new int[]{denied, denied});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertNotSame(asked, shadow.getLastRequestedPermission());
        activity.microImage.performClick();
        assertFalse(activity.recording);

        grant(Manifest.permission.RECORD_AUDIO);
        // One of two granted is still a refusal, shown by a new dialog.
        activity.onRequestPermissionsResult(0, activity.permissions, new int[]{granted, denied});
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        activity.microImage.performClick();
        assertFalse(activity.recording);

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both granted, the next click records.
        activity.onRequestPermissionsResult(0, activity.permissions, new int[]{granted, granted});
        feedMicrophone(1000);
        activity.microImage.performClick();
        assertTrue(activity.recording);
        // Recording is stopped so it does not outlive the test.
        activity.stopRecordBtn.performClick();
    }
}
