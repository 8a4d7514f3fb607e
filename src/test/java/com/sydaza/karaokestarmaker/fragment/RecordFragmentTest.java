/*
 * Covers RecordFragment, the recordings screen. Each test saves recordings of 3000 zero bytes as
 * files with DatabaseManager rows, opens the screen from MainActivity's drawer, and drives its
 * list, its unfolding detail view, playback, sharing and deletion. setUp starts the stub so that
 * the stored cover URL points at an image it serves, and makes every MediaPlayer report a length
 * of 65 s. The screen is read through its package-visible fields, and timers and animations are
 * moved on by idling the main looper for fixed spans.
 */
package com.sydaza.karaokestarmaker.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sydaza.karaokestarmaker.MainActivity;
import com.sydaza.karaokestarmaker.TestSupport;
import com.sydaza.karaokestarmaker.custom.DatabaseManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import video.karaoke.karaokestarmaker.star.R;

@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private String cover;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetNetwork();
        // The cover URL is the stub's base with youtube/v3 replaced by the thumbnail path, so the
        // detail image loads from the same server.
        cover = TestSupport.startStub().baseUrl().replace("youtube/v3", "thumbs/stTop1.png");
        // The device reports every recording as 65 s long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
    }

    private File save(String title) throws Exception {
        // Recordings go in the app's files directory, with the title as the file name.
        File file = new File(context.getFilesDir(), title + ".3gp");
        // The fixed size gives a known label: 3000 / 1024 ≈ 2.93, shown as 2.9 kB.
        Files.write(file.toPath(), new byte[3000]);
        // The row stores the title, the absolute path and the cover URL.
        new DatabaseManager(context).insertRecord(title, file.getPath(), cover);
        return file;
    }

    /** Opens the recordings screen from the drawer and lays out its rows. */
    private RecordFragment openRecordings() {
        // Built after save, so the fragment's first query already sees the saved rows.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_records, 0);
        // Idles one second of clock time, not just the tasks already pending.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (RecordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static View row(RecordFragment f, int position) {
        // The row must already be laid out; otherwise findViewHolderForAdapterPosition returns
        // null and this line throws.
        return f.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int records(Context context) {
        // Counts rows straight from the table, apart from what the screen shows.
        Cursor cursor = new DatabaseManager(context).queryRecords();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private void waitForAnimations() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void listsRecordingsWithSizeDropsMissingFilesAndDeletesInEditMode() throws Exception {
        // A row whose file is gone is left off the screen and its entry is removed, so only Song
        // remains in the list and in the table.
        save("Gone").delete();
        File song = save("Song");
        RecordFragment f = openRecordings();

        assertEquals(1, f.recyclerView.getAdapter().getItemCount());
        assertEquals("Song (2.9 kB)", ((android.widget.TextView) row(f, 0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals(1, records(context));

        // The fab turns on edit mode, and the one-second idle lets the delete buttons on the rows
        // appear.
        f.fabButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View delete = row(f, 0).findViewById(R.id.fab_button);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(0, f.recyclerView.getAdapter().getItemCount());
        // Deleting in edit mode removes the file on disk as well as the list row and the database
        // entry.
        assertFalse(song.exists());
        assertEquals(0, records(context));
    }

    @Test
    public void unfoldedRecordingPlaysSharesAndStops() throws Exception {
        File song = save("Song");
        RecordFragment f = openRecordings();
        // Tapping a row unfolds the detail view, and waitForAnimations gives the unfold three
        // seconds.
        row(f, 0).performClick();
        waitForAnimations();
        assertEquals(View.VISIBLE, f.detailsLayout.getVisibility());
        assertEquals("Song (2.9 kB)", f.detailTitle.getText().toString());
        // The cover is loaded from the stub asynchronously, so the test waits for its drawable.
        TestSupport.idleUntil(() -> f.detailImage.getDrawable() != null);

        // The reveal button plays the file with the visualizer; the timer moves the bar and the
        // time label each second.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ((android.view.ViewGroup) f.fabRevealLayout).getChildAt(0).performClick();
        // 65000 ms shows as 01:05, and the progress bar counts seconds, so its maximum is 65.
        MediaPlayer player = f.mediaPlayer;
        assertTrue(player.isPlaying());
        assertEquals("01:05", f.durationTV.getText().toString());
        assertEquals(65, f.songProgress.getMax());
        // Reaching 00:01 shows that the one-second timer has ticked at least once.
        TestSupport.idleUntil(() -> "00:01".equals(f.currentTV.getText().toString()));
        assertNotNull(f.discImage.getAnimation());
        assertNull(ShadowDialog.getLatestDialog());

        f.sendLayout.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file://" + song.getPath()), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Stop halts the player, clears isPlaying and shows the detail title again.
        f.stop.performClick();
        assertFalse(player.isPlaying());
        assertFalse(f.isPlaying);
        assertEquals(View.VISIBLE, f.detailTitle.getVisibility());
    }

    @Test
    public void coverArrivingAfterLeavingTheScreenIsDropped() throws Exception {
        save("Song");
        RecordFragment f = openRecordings();
        row(f, 0).performClick();
        // The view is kept before leaving the screen, because the fragment sets its field to null
        // once its view is gone, as the next assert shows.
        ImageView detailImage = f.detailImage;
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_search, 0);
        // Runs the queued replace now instead of waiting for the looper.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(f.detailImage);
        // The pending cover load must let go of the old view: the wait ends when ImageLoader no
        // longer reports a URI loading for it.
        TestSupport.idleUntil(() -> ImageLoader.getInstance().getLoadingUriForView(detailImage) == null);
    }

    @Test
    public void deleteAfterConfirmationRemovesRowFileAndEntry() throws Exception {
        File song = save("Song");
        RecordFragment f = openRecordings();
        row(f, 0).performClick();
        waitForAnimations();
        assertTrue(f.isDetailUnfolded());

        // Delete asks for confirmation first, and the dialog's positive button confirms it.
        f.deleteLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForAnimations();

        // A confirmed delete also folds the detail view back and clears the row, the file and the
        // entry.
        assertFalse(f.isDetailUnfolded());
        assertEquals(0, f.recyclerView.getAdapter().getItemCount());
        assertFalse(song.exists());
        assertEquals(0, records(context));
    }
}
