/*
 * Drives MainActivity under Robolectric and checks the fragment in R.id.container, the search
 * view, the drawer, ads and dialogs. start builds the activity, and the paused main looper is
 * idled by hand. setUp drops the VolleyManager singleton and points youtube.api.base at the shared
 * stub server, so replies reach the app only when the looper is idled. For that reason screen,
 * loadedRows and settleDrawer idle before they look.
 */
package com.sydaza.karaokestarmaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sydaza.karaokestarmaker.custom.DatabaseManager;
import com.sydaza.karaokestarmaker.fragment.FavouriteFragment;
import com.sydaza.karaokestarmaker.fragment.FreeAppFragment;
import com.sydaza.karaokestarmaker.fragment.RecordFragment;
import com.sydaza.karaokestarmaker.fragment.SearchFragment;
import com.sydaza.karaokestarmaker.fragment.SettingFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import video.karaoke.karaokestarmaker.star.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetNetwork();
        TestSupport.startStub();
    }

    private static MainActivity start() {
        // setup runs create, start and resume; the idle then runs what those steps posted, such as
        // the first fragment commit, before any test looks.
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return act;
    }

    private static Fragment screen(MainActivity act) {
        // Menu, search and retry actions commit their fragments later on the main looper, so
        // without this idle the previous fragment would still be found.
        shadowOf(getMainLooper()).idle();
        return act.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits until the search screen lists rows whose durations came from the videos endpoint. */
    private static RecyclerView loadedRows(MainActivity act) {
        TestSupport.idleUntil(() -> {
            RecyclerView rows = (RecyclerView) act.findViewById(R.id.recycle_view);
            // Laying out by hand at 480 by 2000 pixels makes the RecyclerView bind rows; before a
            // layout pass getChildCount stays 0.
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 2000);
            // Loaded means the first row's duration reads like 3:07 or 1:02:45; an empty or
            // partial text keeps the loop waiting.
            return rows.getChildCount() > 0
                    && ((TextView) rows.getChildAt(0).findViewById(R.id.duration_tv)).getText().toString().matches("\\d+:\\d\\d(:\\d\\d)?");
        });
        return (RecyclerView) act.findViewById(R.id.recycle_view);
    }

    /** The drawer slides only as frames are drawn: its scroller is pumped until it settles. */
    private static void settleDrawer(MainActivity act, boolean open) {
        TestSupport.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            act.mDrawerLayout.computeScroll();
            // isDrawerVisible is true once any part of the drawer shows and isDrawerOpen only when
            // it is fully open, so both must equal open for the slide to have ended in either
            // direction.
            return act.mDrawerLayout.isDrawerVisible(GravityCompat.START) == open
                    && act.mDrawerLayout.isDrawerOpen(GravityCompat.START) == open;
        });
    }

    @Test
    public void startShowsSearchScreenWithBundledResultsAndBanner() {
        MainActivity act = start();
        assertTrue(screen(act) instanceof SearchFragment);
        // Null arguments mark the start screen; a submitted query carries its text under the key
        // query.
        assertNull(screen(act).getArguments());
        loadedRows(act);
        assertEquals(View.VISIBLE, act.mAdView.getVisibility());
    }

    @Test
    public void typedQueryIsSearchedAndKeptInHistory() {
        MainActivity act = start();
        TextView edit = act.searchView.getEditText();
        edit.setText("love");
        assertTrue(act.searchView.isSearchOpen());
        // The keyboard's search action submits: a fragment carrying the query argument replaces
        // the old one.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Fragment first = screen(act);
        assertEquals("love", first.getArguments().getString("query"));
        assertFalse(act.searchView.isSearchOpen());
        loadedRows(act);

        act.searchView.open();
        View row = act.searchView.getHistoryList().getChildAt(0);
        assertEquals("love", ((TextView) row.findViewById(R.id.textView_item_text)).getText().toString());
        row.performClick();
        Fragment again = screen(act);
        // A history tap builds a fresh fragment even for the same query, and history keeps one
        // row, so repeating a search adds no duplicate entry.
        assertTrue(again != first && "love".equals(again.getArguments().getString("query")));
        assertEquals(1, act.searchView.getHistoryList().getChildCount());
        assertFalse(act.searchView.isSearchOpen());
    }

    @Test
    public void menuButtonOpensDrawerWhoseEntriesShowTheirScreens() {
        MainActivity act = start();
        // The search view is opened first to show that the menu button also closes it while
        // opening the drawer.
        act.searchView.open();
        act.searchView.getMenuButton().performClick();
        settleDrawer(act, true);
        assertFalse(act.searchView.isSearchOpen());

        NavigationView nav = (NavigationView) act.findViewById(R.id.nav_view);
        // Parallel arrays: entry i must show class screens[i], so a new drawer entry goes into
        // both at the same index; nav_search comes last so the loop ends on the search screen.
        int[] ids = {R.id.nav_favourites, R.id.nav_records, R.id.nav_settings, R.id.nav_free_apps, R.id.nav_search};
        Class<?>[] screens = {FavouriteFragment.class, RecordFragment.class, SettingFragment.class, FreeAppFragment.class, SearchFragment.class};
        for (int i = 0; i < ids.length; i++) {
            nav.getMenu().performIdentifierAction(ids[i], 0);
            assertEquals(screens[i], screen(act).getClass());
            if (screens[i] == FreeAppFragment.class) {
                act.findViewById(R.id.easy_unlock).performClick();
                // getNextStartedActivity removes the intent it returns, so the two checks read the
                // two launches in the order they happened.
                assertEquals("market://details?id=com.example.easyunlock", shadowOf(act).getNextStartedActivity().getDataString());
                act.findViewById(R.id.funny_videos).performClick();
                assertEquals("market://details?id=com.example.funnyvideos", shadowOf(act).getNextStartedActivity().getDataString());
            }
        }
    }

    @Test
    public void searchRowOpensPlayerAfterInterstitialCloses() {
        MainActivity act = start();
        RecyclerView rows = loadedRows(act);
        assertTrue(act.interstitial.isLoaded());
        String title = ((TextView) rows.getChildAt(0).findViewById(R.id.title_tv)).getText().toString();
        rows.getChildAt(0).performClick();
        // With an interstitial loaded, the click starts nothing at once; the player launch appears
        // only after the looper runs.
        assertNull(shadowOf(act).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        Intent player = shadowOf(act).getNextStartedActivity();
        // Extras the player receives: the row's title, from set to 1, data containing the chosen
        // videoId, and an http thumbnail.
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(title, player.getStringExtra("title"));
        assertEquals(1, player.getIntExtra("from", 0));
        assertTrue(player.getStringExtra("data").contains(player.getStringExtra("videoId")));
        assertTrue(player.getStringExtra("thumbnail").startsWith("http"));
        assertTrue(act.interstitial.isLoaded());
    }

    @Test
    public void backFoldsRecordingDetailsThenClosesDrawerThenLeaves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 2048-byte file and a record row pointing at it give the records screen exactly one
        // entry to unfold.
        File file = new File(app.getFilesDir(), "song.3gp");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        new DatabaseManager(app).insertRecord("My song", file.getPath(), "http://127.0.0.1:9/t.png");
        MainActivity act = start();
        ((NavigationView) act.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_records, 0);
        // One second of looper time lets the records list fill before its first row is tapped; the
        // unfold then gets two seconds.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        RecordFragment records = (RecordFragment) screen(act);
        ((RecyclerView) act.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(records.isDetailUnfolded());

        // Back is consumed in order: unfolded details fold first, then an open drawer closes, and
        // only with neither left does the activity finish.
        act.onBackPressed();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(act.isFinishing());
        assertFalse(records.isDetailUnfolded());

        // With animation off the drawer is fully open at once, so no settling is needed before the
        // next press.
        act.mDrawerLayout.openDrawer(GravityCompat.START, false);
        act.onBackPressed();
        settleDrawer(act, false);
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void visualizerAsksForMicrophoneUntilGranted() {
        MainActivity act = start();
        // Without RECORD_AUDIO the visualizer is refused and a dialog shows; its positive button
        // leads to the permission request checked next.
        assertFalse(act.canUseVisualizer());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(act).getLastRequestedPermission().requestedPermissions[0]);
        // Granting through the application shadow is enough; no permission result callback is
        // delivered here.
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(act.canUseVisualizer());
    }

    @Test
    public void offlineStartHidesAdsAndOffersRetryThatReloadsOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept for restoring later; a null active network is what the app
        // treats as offline.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity act = start();
        // Offline, no ad loads: the banner takes no space and no interstitial waits.
        assertEquals(View.GONE, act.mAdView.getVisibility());
        assertFalse(act.interstitial.isLoaded());
        Fragment first = screen(act);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Retrying while still offline shows a new dialog and keeps the same fragment, so nothing
        // was reloaded.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen(act) == first);

        // Once the network is restored, the same retry button replaces the fragment with a new
        // SearchFragment.
        shadowOf(cm).setActiveNetworkInfo(online);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(screen(act) != first && screen(act) instanceof SearchFragment);
    }

    @Test
    public void recreatedActivityKeepsHalfTypedQuery() {
        // The controller is kept because recreate destroys the activity and rebuilds it from saved
        // state; get then returns the new instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The text is never submitted, yet it survives recreation with the search view still open.
        controller.get().searchView.getEditText().setText("lov");
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        MainActivity act = controller.get();
        assertEquals("lov", act.searchView.getEditText().getText().toString());
        assertTrue(act.searchView.isSearchOpen());
        assertTrue(screen(act) instanceof SearchFragment);
    }
}
