/*
 * Shows the user's stored favourite videos in a grid. onCreateView binds the views, starts the
 * spinner, picks 2 or 3 columns by orientation, hands this fragment to the scroll, retry and
 * button listeners, and then calls loadFavourites. loadFavourites reads one page of favourites
 * from DatabaseManager and sends their ids to VideoSnippetApi in one comma-joined request, while
 * reloadFavourites does the same through refreshVideoList so the result is appended.
 * Package-visible fields such as items, adapter, page and canLoadMore hold state shared with those
 * listener and callback classes. formatDuration turns durations such as "PT1H2M30S" into clock
 * text.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.victor.loading.rotate.RotateLoading;
import com.sydaza.karaokestarmaker.adapter.FavouriteAdapter;
import com.sydaza.karaokestarmaker.api.VideoDetailsApi;
import com.sydaza.karaokestarmaker.api.VideoSnippetApi;
import com.sydaza.karaokestarmaker.custom.DatabaseManager;
import com.sydaza.karaokestarmaker.model.FavouriteItem;

import java.util.ArrayList;
import java.util.HashMap;

import video.karaoke.karaokestarmaker.star.R;

public class FavouriteFragment extends Fragment {
  public static FavouriteFragment newInstance() {
    FavouriteFragment fragment = new FavouriteFragment();
    return fragment;
  }
  @Bind(R.id.recycle_view)
  RecyclerView recyclerView;
  @Bind(R.id.no_data_tv)
  TextView noDataTV;
  @Bind(R.id.rotateLoading)
  RotateLoading rotateLoading;
  @Bind(R.id.error_layout)
  LinearLayout errorLayout;
  @Bind(R.id.retry_button)
  Button retryBtn;
  @Bind(R.id.loading_bar)
  ProgressBar mLoadingBar;
  @Bind(R.id.fab_button)
  FloatingActionButton fabButton;
  ArrayList<FavouriteItem> items = new ArrayList<>();
  LinearLayoutManager layoutManager;
  boolean canLoadMore = true;
  FavouriteAdapter adapter;
  /**
   * Page number passed to queryFavourites by both loaders.
   */
  int page = 0;
  /**
   * Created in loadFavourites, so reloadFavourites reads nothing until that has run.
   */
  private DatabaseManager dbHelper;
  int visibleItemCount;
  int totalItemCount;
  int pastVisibleItems;
  /**
   * Column 0 of each row goes into favouriteIds and column 1 into a comma-joined id string. Example: ids
   * "a" and "b" give "a,b," and are sent as "a,b". With no rows no request is made and the no-data
   * text is shown.
   */
  final void loadFavourites() {
    String ids = "";
    ArrayList<String> favouriteIds = new ArrayList<>();
    // A new DatabaseManager is made on each call, replacing the previous one in dbHelper.
    dbHelper = new DatabaseManager(getActivity());
    Cursor cursor = dbHelper.queryFavourites(page);
    try {
      // The loop reads from the cursor's current position, with no moveToFirst call.
      while (!cursor.isAfterLast()) {
        favouriteIds.add(cursor.getString(0));
        ids += cursor.getString(1) + ",";
        cursor.moveToNext();
      }
      if (!ids.isEmpty()) {
        // The substring drops the trailing comma added after the last id.
        requestVideoList(ids.substring(0, ids.length() - 1), favouriteIds);
      }
    } catch (Exception e) {
      Log.e("FavouriteFragment", "Error when loading");
    }
    if (cursor != null) {
      cursor.close();
    }
    // When any row was read, the spinner is left running and the no-data text is not shown here.
    if (favouriteIds.size() == 0) {
      rotateLoading.stop();
      noDataTV.setVisibility(View.VISIBLE);
    }
  }
  /**
   * Same read as loadFavourites for the current page, but it appends that page to the shown list
   * instead of building a new adapter.
   */
  final void reloadFavourites() {
    // The bar is hidden here on an empty page or an error, and otherwise stays visible while the
    // refresh request is pending.
    mLoadingBar.setVisibility(View.VISIBLE);
    String ids = "";
    ArrayList<String> favouriteIds = new ArrayList<>();
    // With dbHelper still null, nothing is read and the bar stays visible.
    if (dbHelper != null) {
      Cursor cursor = dbHelper.queryFavourites(page);
      try {
        while (!cursor.isAfterLast()) {
          favouriteIds.add(cursor.getString(0));
          ids += cursor.getString(1) + ",";
          cursor.moveToNext();
        }
        if (!ids.isEmpty()) {
          refreshVideoList(ids.substring(0, ids.length() - 1), favouriteIds);
        } else {
          mLoadingBar.setVisibility(View.GONE);
        }
      } catch (Exception e) {
        Log.e("FavouriteFragment", "Error when loading");
        // The view may already have been cleared by unbind after onDestroyView, hence the null
        // check.
        if (mLoadingBar != null) {
          mLoadingBar.setVisibility(View.GONE);
        }
      }
      if (cursor != null) {
        cursor.close();
      }
    }
  }
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Landscape gets 3 columns and every other orientation gets 2, matching onCreateView, and the
    // new manager replaces the layoutManager field.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      layoutManager = new GridLayoutManager(getActivity(), 3);
      recyclerView.setLayoutManager(layoutManager);
    } else {
      layoutManager = new GridLayoutManager(getActivity(), 2);
      recyclerView.setLayoutManager(layoutManager);
    }
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_favourite, container, false);
    // Binding must come first, because every following line uses the bound fields.
    ButterKnife.bind(this, v);
    rotateLoading.start();
    recyclerView.setHasFixedSize(true);
    if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      layoutManager = new GridLayoutManager(getActivity(), 3);
    } else {
      layoutManager = new GridLayoutManager(getActivity(), 2);
    }
    recyclerView.setLayoutManager(layoutManager);
    // Each listener is given this fragment, so it can reach the fragment's package-visible fields
    // and methods.
    recyclerView.addOnScrollListener(new FavouriteScrollListener(this));
    retryBtn.setOnClickListener(new FavouriteRetryListener(this));
    loadFavourites();
    fabButton.setOnClickListener(new FavouriteFabClickListener(this));
    return v;
  }
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }
  /**
   * Asks VideoDetailsApi about the given ids, and its results go to FavouriteVideoResultCallback
   * and FavouriteVideoErrorCallback.
   */
  final void requestVideoInfo(String videoIds) {
    HashMap<String, String> parameters = new HashMap<>();
    parameters.put("id", videoIds);
    VideoDetailsApi api = new VideoDetailsApi();
    api.setResultCallback(new FavouriteVideoResultCallback(this));
    api.setErrorCallback(new FavouriteVideoErrorCallback(this));
    api.fetchVideoDetails(parameters, getActivity());
  }
  /**
   * Sends the same request as requestVideoInfo but routes the results to FavouriteLoadHandler and
   * FavouriteFailureHandler.
   */
  final void requestVideoStatus(String videoIds) {
    HashMap<String, String> parameters = new HashMap<>();
    parameters.put("id", videoIds);
    VideoDetailsApi api = new VideoDetailsApi();
    api.setResultCallback(new FavouriteLoadHandler(this));
    api.setErrorCallback(new FavouriteFailureHandler(this));
    api.fetchVideoDetails(parameters, getActivity());
  }
  /**
   * The result callback receives both the database ids and the joined id string, so it can match
   * the response to stored favourites.
   */
  private void requestVideoList(String ids, final ArrayList<String> favouriteIds) {
    HashMap<String, String> parameters = new HashMap<>();
    parameters.put("id", ids);
    VideoSnippetApi api = new VideoSnippetApi();
    api.setResultCallback(new FavouriteIdsResultCallback(this, favouriteIds, ids));
    api.setErrorCallback(new FavouriteErrorCallback(this));
    api.fetchVideoSnippet(parameters, getActivity());
  }
  /**
   * Same request as requestVideoList, with the refresh callback and the loading-error callback
   * used on the reload path.
   */
  private void refreshVideoList(String ids, final ArrayList<String> favouriteIds) {
    HashMap<String, String> parameters = new HashMap<>();
    parameters.put("id", ids);
    VideoSnippetApi api = new VideoSnippetApi();
    api.setResultCallback(new FavouriteIdsRefreshCallback(this, favouriteIds, ids));
    api.setErrorCallback(new FavouriteLoadingErrorCallback(this));
    api.fetchVideoSnippet(parameters, getActivity());
  }

  /**
   * Example "PT1H2M30S": it becomes "1H2M30S", then H gives "01", M gives "02" and S gives "30",
   * so res is "01:02:30", which is returned as "1:02:30". "PT45S" gives "00:45", which becomes
   * "0:45".
   */
  final String formatDuration(String duration) {
    try {
      // A string shorter than two characters makes substring throw, and the input is then returned
      // unchanged.
      duration = duration.substring(2); //remove first 2 PT
    } catch (Exception e) {
      return duration;
    }
    try {
      String res, value = "";
      String times[] = new String[]{"H", "M", "S"};
      String timeArr[] = new String[times.length];
      for (int i = 0; i < times.length; i++) {
        // The units are read in H, M, S order, and each found number is cut off the front of
        // duration, so the next search runs on the rest.
        int index = duration.indexOf(times[i]);
        if (index!= -1) {
          value = duration.substring(0, index);
          // Drops the number and its unit letter, so "2M30S" becomes "30S".
          duration = duration.substring(value.length() + 1);
          // Single digits are padded, so "5" becomes "05".
          if (value.length() == 1) {
            value = "0" + value;
          }
          timeArr[i] = value;
        } else {
          timeArr[i] = "";
        }
      }
      res = "";
      if (!timeArr[0].isEmpty()) {
        res += timeArr[0] + ":";
      }
      if (!timeArr[1].isEmpty()) {
        res += timeArr[1] + ":";
      } else {
        // Missing minutes or seconds become "00", but missing hours are left out entirely.
        res += "00:";
      }
      if (!timeArr[2].isEmpty()) {
        res += timeArr[2];
      } else {
        res += "00";
      }

      // Only one leading zero is removed, so "05:00" becomes "5:00".
      if (res.startsWith("0")) {
        res = res.substring(1, res.length());
      }
      return res;
    } catch (Exception e) {
      // On failure the partly shortened duration is returned, not the original input.
      return duration;
    }
  }
}
