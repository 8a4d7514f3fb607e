/*
 * Seeds the DatabaseManager favourites table, opens the favourites screen from MainActivity's
 * drawer, and checks the list that FavouriteFragment builds from the stub's video data.
 * openFavourites inserts the ids in order and only then navigates, so the screen's first query
 * sees them. The screen, list, rows, row and text helpers read the fragment's views back, and row
 * scrolls and idles the main looper so that the position asked for is laid out. Each test waits
 * for the row count to settle before checking titles, durations, edit mode, retry or the player
 * intent.
 */
package com.sydaza.karaokestarmaker.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydaza.karaokestarmaker.MainActivity;
import com.sydaza.karaokestarmaker.PlayerActivity;
import com.sydaza.karaokestarmaker.TestSupport;
import com.sydaza.karaokestarmaker.custom.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.karaoke.karaokestarmaker.star.R;

@RunWith(RobolectricTestRunner.class)
public class FavouriteFragmentTest {
    MainActivity activity;
    DatabaseManager database;

    @Before
    public void setUp() {
        TestSupport.resetNetwork();
        TestSupport.startStub();
        // setup() takes the activity through create, start and resume, so the drawer and the
        // container exist.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built on the activity's context, so the rows inserted here are the ones the fragment
        // reads.
        database = new DatabaseManager(activity);
    }

    /** Stores the videos as the search screen's popup does, oldest first, then opens the screen. */
    void openFavourites(String... videoIds) {
        for (String id : videoIds) {
            database.insertFavourite(id);
        }
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_favourites, 0);
        // Idling runs the fragment transaction that the menu action queued.
        shadowOf(getMainLooper()).idle();
    }

    FavouriteFragment screen() {
        return (FavouriteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    RecyclerView list() {
        return screen().recyclerView;
    }

    int rows() {
        // Counts zero until the fragment sets an adapter, so waits on a count do not throw while
        // the screen is still loading.
        return list().getAdapter() == null ? 0 : list().getAdapter().getItemCount();
    }

    View row(int position) {
        // Scrolling first makes the RecyclerView create a view for a position that was off screen;
        // without it findViewByPosition returns null.
        list().scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list().getLayoutManager().findViewByPosition(position);
    }

    String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void storedFavouritesShowNewestFirstAndPageBy30OnScroll() {
        // 31 ids, one more than a page: i = 0 gives ph01 and i = 30 gives ph31.
        String[] ids = new String[31];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = String.format("ph%02d", i + 1);
        }
        openFavourites(ids);
        // Stored oldest first and shown newest first, so row 0 is ph31, with title and duration
        // ending in 31.
        TestSupport.idleUntil(() -> rows() == 30);
        assertEquals("Party Hits Karaoke 31", text(0, R.id.title_tv));
        assertEquals("3:31", text(0, R.id.duration_tv));

        // A very large scroll reaches the end of the list, which loads the next page; it holds
        // only ph01, at position 30.
        list().scrollBy(0, 1000000);
        TestSupport.idleUntil(() -> rows() == 31);
        assertEquals("Party Hits Karaoke 01", text(30, R.id.title_tv));
        assertEquals("3:01", text(30, R.id.duration_tv));
    }

    @Test
    public void noFavouritesShowsNoData() {
        openFavourites();
        assertEquals(View.VISIBLE, screen().noDataTV.getVisibility());
        assertEquals(0, rows());
    }

    @Test
    public void failedRequestShowsErrorAndRetryLoadsAgain() {
        // Requests to a port with nothing listening fail, so the first load shows the error
        // layout.
        TestSupport.pointApiAt(SearchFragmentTest.CLOSED_PORT);
        openFavourites("stTop1");
        TestSupport.idleUntil(() -> screen().errorLayout.getVisibility() == View.VISIBLE);

        // The stub is restarted before the retry so that the second load can succeed.
        TestSupport.startStub();
        screen().retryBtn.performClick();
        TestSupport.idleUntil(() -> rows() == 1);
        assertEquals(View.GONE, screen().errorLayout.getVisibility());
    }

    @Test
    public void editModeRemovesFavouriteFromDatabaseAndList() {
        openFavourites("stTop1", "stTop2");
        TestSupport.idleUntil(() -> rows() == 2);
        assertEquals(View.GONE, row(0).findViewById(R.id.fab_button).getVisibility());

        // The screen's fab turns on edit mode, which makes each row's own fab_button visible.
        screen().fabButton.performClick();
        shadowOf(getMainLooper()).idle();
        // Row 0 is stTop2 because it was inserted last; removing it leaves stTop1, both on screen
        // and in the table.
        row(0).findViewById(R.id.fab_button).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(1, rows());
        assertEquals("Top Karaoke Songs Vol 1", text(0, R.id.title_tv));
        Cursor cursor = database.queryFavourites(0);
        assertEquals(1, cursor.getCount());
        // Column 1 of the favourites cursor is read as the stored video id.
        assertEquals("stTop1", cursor.getString(1));
        cursor.close();
    }

    @Test
    public void tappingFavouriteOpensPlayerWithItsExtras() {
        openFavourites("stTop1");
        TestSupport.idleUntil(() -> rows() == 1);
        row(0).performClick();
        shadowOf(getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("stTop1", intent.getStringExtra("videoId"));
        assertEquals("Top Karaoke Songs Vol 1", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("thumbnail").endsWith("/thumbs/stTop1.png"));
        assertEquals("UCstarKaraoke", intent.getStringExtra("channelId"));
        assertTrue(intent.getStringExtra("data").contains("stTop1"));
        // Besides the snippet fields from the stub, the intent carries from = 2 for this screen.
        assertEquals(2, intent.getIntExtra("from", 0));
    }
}
