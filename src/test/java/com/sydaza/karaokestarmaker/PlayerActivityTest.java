/*
 * Opens PlayerActivity with the extras a search row passes. The tests check which video the
 * StandInPlayer inside the YouTube fragment holds, whether it plays, and what the related list
 * shows. Every test goes through open, which returns only once the related list is visible,
 * meaning its reply has been delivered. prepare, open and player are static so RecordingTest can
 * reuse them. setUp also grants microphone and storage permissions, so recording is allowed from
 * the start.
 */
package com.sydaza.karaokestarmaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.android.youtube.player.StandInPlayer;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sydaza.karaokestarmaker.custom.PreferenceHelper;
import com.sydaza.karaokestarmaker.model.UploadListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import video.karaoke.karaokestarmaker.star.R;

/** The player opened from a search row, its video and the related list. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Two items in the shape the player reads: id.videoId, duration, and a snippet with title,
     * channelId and a medium thumbnail; the tests expect own1 first, then own2.
     */
    static final String LIST = "[{\"id\":{\"videoId\":\"own1\"},\"duration\":\"3:07\",\"snippet\":{\"title\":\"First Pick Karaoke\","
            + "\"channelId\":\"UCmusicNews\",\"thumbnails\":{\"medium\":{\"url\":\"http://127.0.0.1:9/1.png\"}}}},"
            + "{\"id\":{\"videoId\":\"own2\"},\"duration\":\"4:17\",\"snippet\":{\"title\":\"Second Pick Karaoke\","
            + "\"channelId\":\"UCmusicNews\",\"thumbnails\":{\"medium\":{\"url\":\"http://127.0.0.1:9/2.png\"}}}}]";

    @Before
    public void setUp() {
        prepare();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A fresh request queue on the stub, and the image loader MainActivity would have set up. */
    static void prepare() {
        TestSupport.resetNetwork();
        TestSupport.startStub();
        // The ImageLoader singleton outlives each test, so it is initialised only the first time.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    /** Opens the player as SearchAdapter$ViewHolder does, and waits for the related list. */
    static PlayerActivity open(String videoId, String channelId) {
        return open(videoId, channelId, LIST).get();
    }

    /**
     * Returns the controller rather than the activity so tests can recreate it.
     */
    static ActivityController<PlayerActivity> open(String videoId, String channelId, String data) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        i.putExtra("videoId", videoId);
        i.putExtra("title", "Top Karaoke Songs Vol 1");
        i.putExtra("thumbnail", "http://127.0.0.1:9/thumb.png");
        i.putExtra("channelId", channelId);
        i.putExtra("data", data);
        // from 1 is the value MainActivityTest sees a search row pass.
        i.putExtra("from", 1);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, i).setup();
        // The list turns visible only after its network reply arrives through the idled looper.
        TestSupport.idleUntil(() -> controller.get().recyclerView.getVisibility() == View.VISIBLE);
        return controller;
    }

    static StandInPlayer player(PlayerActivity activity) {
        // Cast to StandInPlayer, whose getVideoId, isPlaying, reportError and finishVideo the
        // tests drive and read.
        return (StandInPlayer) ((YouTubePlayerSupportFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.youtube_fragment)).getPlayer();
    }

    @Test
    public void playsVideoAndListsChannelKaraokeUploads() {
        // UCstarKaraoke gets uploads from the stub, so the list comes from the network: LIST holds
        // only two items, yet more than three rows are required.
        PlayerActivity activity = open("stTop1", "UCstarKaraoke");
        StandInPlayer player = player(activity);
        assertEquals("stTop1", player.getVideoId());
        assertTrue(player.isPlaying());

        int shown = 0;
        for (UploadListItem item : activity.relatedItems) {
            String title = item.getSnippet().getTitle().toLowerCase();
            if (title.isEmpty()) continue; // an ad row
            assertTrue(title, title.contains("karaoke") || title.contains("beat"));
            // Durations must be numeric like 3:07 or 1:02:45, never empty.
            assertTrue(item.getDuration(), item.getDuration().matches("\\d+(:\\d\\d)+"));
            shown++;
        }
        assertTrue(shown > 3);

        // Tapping row 0 loads that item's snippet resourceId videoId into the same player and
        // shows its title.
        activity.recyclerView.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        UploadListItem first = activity.relatedItems.get(0);
        assertEquals(first.getSnippet().getResourceId().getVideoId(), player.getVideoId());
        assertEquals(first.getSnippet().getTitle(), activity.titleTV.getText().toString());
    }

    @Test
    public void channelWithoutUploadsListsIntentDataAndCuesWithoutAutoStart() {
        // With AutoStart off the video is only cued, so isPlaying stays false.
        PreferenceHelper.setBoolean(RuntimeEnvironment.getApplication(), "AutoStart", false);
        PlayerActivity activity = open("stTop1", "UCmusicNews");
        assertEquals("stTop1", player(activity).getVideoId());
        assertFalse(player(activity).isPlaying());
        // UCmusicNews has no uploads here, so exactly LIST's two items are shown.
        assertEquals(2, activity.relatedItems.size());
        assertEquals("First Pick Karaoke", activity.relatedItems.get(0).getSnippet().getTitle());
    }

    @Test
    public void recreatedPlayerKeepsItsVideoAndPlaysTappedRelatedVideo() {
        ActivityController<PlayerActivity> controller = open("stTop1", "UCmusicNews", LIST);
        // The rebuilt activity waits for its list again and must still hold stTop1, not a related
        // video.
        controller.recreate();
        PlayerActivity activity = controller.get();
        TestSupport.idleUntil(() -> activity.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals("stTop1", player(activity).getVideoId());

        // Row 1 is own2 in LIST.
        activity.recyclerView.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("own2", player(activity).getVideoId());
    }

    @Test
    public void everyPassedInVideoOfTenIsShownAsARow() {
        StringBuilder data = new StringBuilder("[");
        // Builds ten minimal items, v0 to v9, titled Song n Karaoke, with no duration or
        // thumbnails.
        for (int n = 0; n < 10; n++) {
            data.append(n == 0 ? "" : ",").append("{\"id\":{\"videoId\":\"v").append(n)
                    .append("\"},\"snippet\":{\"title\":\"Song ").append(n).append(" Karaoke\"}}");
        }
        PlayerActivity activity = open("stTop1", "UCmusicNews", data.append("]").toString()).get();
        int rows = 0;
        for (int p = 0; p < activity.relatedItems.size(); p++) {
            // Ads may be mixed in, so only positions with view type 0 count, and all ten videos
            // must appear as rows.
            if (activity.recyclerView.getAdapter().getItemViewType(p) == 0) rows++;
        }
        assertEquals(10, rows);
    }

    @Test
    public void relatedVideoWhileRecordingPlaysOnlyAfterConfirming() {
        PlayerActivity activity = open("stTop1", "UCmusicNews");
        // A steady microphone lets recording start at the next click.
        RecordingTest.feedMicrophone(1000);
        activity.microImage.performClick();
        // A related tap during recording keeps both the current video and the recording until the
        // snackbar action is pressed.
        activity.recyclerView.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("stTop1", player(activity).getVideoId());
        assertTrue(activity.recording);

        // Confirming stops recording before own2 loads.
        activity.parentLayout.findViewById(R.id.snackbar_action).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.recording);
        assertEquals("own2", player(activity).getVideoId());
    }

    @Test
    public void playerErrorShowsErrorDialogWhoseOkLeaves() {
        PlayerActivity activity = open("stTop1", "UCmusicNews");
        // Makes the player report a NOT_PLAYABLE failure.
        player(activity).reportError(YouTubePlayer.ErrorReason.NOT_PLAYABLE);
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // OK finishes the activity rather than leaving the failed player open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
