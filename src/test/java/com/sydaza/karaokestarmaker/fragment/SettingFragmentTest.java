/*
 * Opens SettingFragment from MainActivity's drawer and checks that its controls show defaults on a
 * new install and save the preferences that other screens read. The first test changes every
 * control and reads the values back through PreferenceHelper. It then starts PlayerActivity to see
 * the AutoStart choice take effect. The second test picks another language and follows the restart
 * into a new MainActivity.
 */
package com.sydaza.karaokestarmaker.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.youtube.player.StandInPlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.sydaza.karaokestarmaker.MainActivity;
import com.sydaza.karaokestarmaker.PlayerActivity;
import com.sydaza.karaokestarmaker.TestSupport;
import com.sydaza.karaokestarmaker.custom.PreferenceHelper;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.karaoke.karaokestarmaker.star.R;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetNetwork();
        TestSupport.startStub();
    }

    private SettingFragment openSettings() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        shadowOf(getMainLooper()).idle();
        return (SettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void newInstallShowsDefaultsAndEachControlSavesWhatThePlayerReads() {
        SettingFragment f = openSettings();
        // Defaults on a new install: 22050 Hz, English, AutoStop and AutoStart on, ScoreAfter off,
        // and the gain bar at 2.
        assertEquals("22050 Hz", f.spinner.getSelectedItem());
        assertEquals("English", f.spinnerLang.getSelectedItem());
        assertTrue(f.autoStopSwitch.isChecked());
        assertFalse(f.scoreAfterSwitch.isChecked());
        assertTrue(f.autoStartSwitch.isChecked());
        assertEquals(2, f.gainSeekbar.getProgress());
        // The label shows progress plus one: 2 gives level 3, and 6 later gives level 7.
        assertEquals("Volume level 3 (default)", f.volumeTV.getText().toString());

        // Spinner position 4 is saved as SampleRate 44100, and each performClick flips its switch
        // from the default.
        f.spinner.setSelection(4);
        f.autoStopSwitch.performClick();
        f.scoreAfterSwitch.performClick();
        f.autoStartSwitch.performClick();
        f.gainSeekbar.setProgress(6);
        // The looper is idled before the saved values are read back.
        shadowOf(getMainLooper()).idle();

        assertEquals(44100, PreferenceHelper.getInt(context, "SampleRate", 0));
        assertFalse(PreferenceHelper.getBoolean(context, "AutoStop", true));
        assertTrue(PreferenceHelper.getBoolean(context, "ScoreAfter", false));
        // Progress 6 saves Gain 2.0 and Volume 1.4, and a delta of 0 asks for exact float
        // equality.
        assertEquals(2f, PreferenceHelper.getFloat(context, "Gain", 0), 0);
        assertEquals(1.4f, PreferenceHelper.getFloat(context, "Volume", 0), 0);
        assertEquals("Volume level 7", f.volumeTV.getText().toString());

        // With AutoStart off the player cues the video instead of playing it.
        Intent intent = new Intent(context, PlayerActivity.class)
                .putExtra("videoId", "stTop1").putExtra("title", "Top Karaoke Songs Vol 1").putExtra("channelId", "UCmusicNews");
        // The player activity is built with the videoId, title and channelId extras it reads.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        StandInPlayer youTube = (StandInPlayer) ((YouTubePlayerSupportFragment) player.getSupportFragmentManager()
                .findFragmentById(R.id.youtube_fragment)).getPlayer();
        assertEquals("stTop1", youTube.getVideoId());
        assertFalse(youTube.isPlaying());
    }

    @Test
    public void anotherLanguageIsSavedAndRestartsMainActivityInIt() {
        SettingFragment f = openSettings();
        // Position 2 is saved as the language code th.
        f.spinnerLang.setSelection(2);
        shadowOf(getMainLooper()).idle();

        assertEquals("th", PreferenceHelper.getString(context, "Language", "en"));
        // Saving a language finishes the current activity and queues a new MainActivity.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The new MainActivity runs in Thai and its search screen shows a Thai result set.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("th", Locale.getDefault().getLanguage());
        TestSupport.idleUntil(() -> {
            RecyclerView rows = (RecyclerView) restarted.findViewById(R.id.recycle_view);
            // Each round measures the list and lays it out by hand at 480x2000, so the adapter's
            // rows become child views that getChildCount can see.
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 2000);
            return rows.getChildCount() > 0;
        });
        RecyclerView rows = (RecyclerView) restarted.findViewById(R.id.recycle_view);
        String title = ((TextView) rows.getChildAt(0).findViewById(R.id.title_tv)).getText().toString();
        // The first title must contain the Thai word that the test expects, rather than an English
        // title.
        assertTrue(title, title.contains("คาราโอเกะ"));
    }
}
