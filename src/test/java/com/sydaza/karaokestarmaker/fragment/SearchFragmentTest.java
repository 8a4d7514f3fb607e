/*
 * Exercises the search screen that MainActivity shows first. It covers the bundled first result
 * set for each language, typed searches through the toolbar SearchView, the filter on results,
 * paging, the error and retry path, and adding a row to favourites through its popup menu. setUp
 * starts the stub and a new activity, helpers read rows and visibility back, and every check first
 * waits for the row count or a view's visibility to settle. CLOSED_PORT is shared with
 * FavouriteFragmentTest to make requests fail.
 */
package com.sydaza.karaokestarmaker.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lapism.searchview.SearchView;
import com.sydaza.karaokestarmaker.MainActivity;
import com.sydaza.karaokestarmaker.TestSupport;
import com.sydaza.karaokestarmaker.custom.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import video.karaoke.karaokestarmaker.star.R;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    /**
     * Loopback port 9 with nothing listening, so requests to it fail to connect.
     */
    static final String CLOSED_PORT = "http://127.0.0.1:9/youtube/v3";
    MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetNetwork();
        TestSupport.startStub();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.recycle_view);
    }

    int rows() {
        RecyclerView.Adapter adapter = list().getAdapter();
        // A list hidden behind the error or no-data view counts as empty, even if it still holds
        // the old adapter.
        return adapter == null || list().getVisibility() != View.VISIBLE ? 0 : adapter.getItemCount();
    }

    String text(int row, int id) {
        list().scrollToPosition(row);
        shadowOf(getMainLooper()).idle();
        return ((TextView) list().getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Types the query into the toolbar search view and submits it with the keyboard's action. */
    void search(String query) {
        EditText edit = ((SearchView) activity.findViewById(R.id.searchView)).getEditText();
        edit.setText(query);
        // Fires the search action that the soft keyboard sends, then idles so the request is
        // issued.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(getMainLooper()).idle();
    }

    /** Every row shown has one of the words in its title and its duration from the videos endpoint. */
    void assertRowsWithDurations(String... words) {
        for (int i = 0; i < rows(); i++) {
            // Titles are lowercased so that a match does not depend on case, and any one of the
            // words is enough.
            String title = text(i, R.id.title_tv).toLowerCase();
            boolean found = false;
            for (String word : words) {
                found |= title.contains(word);
            }
            assertTrue(title, found);
            // A duration must look like m:ss or h:mm:ss, for example 3:45 or 1:02:03.
            assertTrue(text(i, R.id.duration_tv).matches("\\d+:\\d\\d(:\\d\\d)?"));
        }
    }

    /**
     * The first screen shows the saved language's bundled set; for ja and hi a fallback to a live
     * search would show English titles instead. Each language is reached as the user does: a new
     * language, then the search screen from the drawer.
     */
    @Test
    public void firstScreenShowsBundledResultForLanguageWithDurations() {
        String[][] languages = {{"en", "karaoke"}, {"ja", "\u30ab\u30e9\u30aa\u30b1"},
                {"hi", "\u0915\u0930\u093e\u0913\u0915\u0947"}, {"ru", "\u043a\u0430\u0440\u0430\u043e\u043a\u0435"}};
        for (String[] language : languages) {
            // The language is saved before navigating, so the newly created search screen reads
            // it.
            PreferenceHelper.setString(activity, "Language", language[0]);
            ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_search, 0);
            TestSupport.idleUntil(() -> rows() > 0);
            // Once rows are in, the loading spinner must be hidden.
            assertFalse(shown(R.id.rotateLoading));
            assertRowsWithDurations(language[1]);
        }
    }

    @Test
    public void typedSearchShowsKaraokeResultsAndNextPageOnScroll() {
        search("love");
        // "Love Story (Official Music Video)" matches by its description and is filtered out.
        TestSupport.idleUntil(() -> rows() == 3);
        assertRowsWithDurations("karaoke", "beat");

        search("party hits");
        // This query gives a first page of 40 rows, and scrolling to the end adds 5 more, for 45.
        TestSupport.idleUntil(() -> rows() == 40);
        list().scrollBy(0, 1000000);
        TestSupport.idleUntil(() -> rows() == 45);
        // Row 44 is the 45th video, whose duration is expected as 3:45.
        assertEquals("3:45", text(44, R.id.duration_tv));
    }

    @Test
    public void searchEmptiedByFilterShowsNoData() {
        // The filter removes every result for this query, so the no-data text shows and the list
        // counts zero.
        search("interview");
        TestSupport.idleUntil(() -> shown(R.id.no_data_tv));
        assertEquals(0, rows());
    }

    @Test
    public void failedSearchShowsErrorAndRetryRunsItAgain() {
        // The bundled first screen is allowed to finish before the network is pointed away, so
        // only the typed search fails.
        TestSupport.idleUntil(() -> rows() > 0);
        TestSupport.pointApiAt(CLOSED_PORT);
        search("love");
        TestSupport.idleUntil(() -> shown(R.id.error_layout));

        TestSupport.startStub();
        // Retry runs the last query again, and the three love rows appear while the error layout
        // hides.
        activity.findViewById(R.id.retry_button).performClick();
        TestSupport.idleUntil(() -> rows() == 3);
        assertFalse(shown(R.id.error_layout));
    }

    /** Picks the only item of the popup menu that the row's more button opened. */
    void addFirstRowToFavourites() {
        list().getLayoutManager().findViewByPosition(0).findViewById(R.id.more_image).performClick();
        shadowOf(getMainLooper()).idle();
        // The popup is added as its own window; the last view in the window manager's list is the
        // one just opened, and its ListView is found inside it.
        WindowManager windows = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        ListView menu = findList(views.get(views.size() - 1));
        // Position 0 is the menu's only item.
        menu.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first ListView, returning null when there is none; a view that is
     * not a ViewGroup ends the loop at once.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void addingTheSameVideoTwiceFailsTheSecondTime() {
        TestSupport.idleUntil(() -> rows() > 0);
        addFirstRowToFavourites();
        // The first pick shows add_favourite_s and the second, for the same video, shows
        // add_favourite_f.
        assertEquals(activity.getString(R.string.add_favourite_s), ShadowToast.getTextOfLatestToast());
        addFirstRowToFavourites();
        assertEquals(activity.getString(R.string.add_favourite_f), ShadowToast.getTextOfLatestToast());
    }
}
