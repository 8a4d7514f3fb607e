/*
 * Processes a search response. It records the next page token, keeps only results whose lowercased
 * title contains one of a fixed set of substrings, and asks SearchFragment to load details for the
 * remaining video ids. The filtered list becomes the fragment's items, which the duration handlers
 * later fill by position.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.api.SearchCallback;
import com.sydaza.karaokestarmaker.model.SearchItem;
import com.sydaza.karaokestarmaker.model.SearchResult;

import java.util.Iterator;

class SearchResultHandler implements SearchCallback {

  final SearchFragment searchFragment;

  SearchResultHandler(SearchFragment searchFragment) {
    this.searchFragment = searchFragment;
  }

  @Override public void onResult(Object object) {
    try {
      SearchResult result = (SearchResult) object;
      searchFragment.nextPageToken = result.getNextPageToken();
      // items is the response's own list, so the removals below change it in place. Filtering
      // before loadVideoInfo keeps items in the same order as the ids sent.
      searchFragment.items = result.getItems();
      String ids = "";
      Iterator<SearchItem> i = searchFragment.items.iterator();
      while (i.hasNext()) {
        SearchItem item = i.next(); // must be called before you can call i.remove()
        String title = item.getSnippet().getTitle().toLowerCase();
        // Matching uses contains on the lowercased title, so "Karaoke Version" passes via
        // "karaoke"; titles with none of the substrings are removed.
        if (title.contains("karaoke")
            || title.contains("beat")
            || title.contains("\u0e04\u0e32\u0e23\u0e32\u0e42\u0e2d\u0e40\u0e01\u0e30")
            || title.contains("\u30ab\u30e9\u30aa\u30b1")
            || title.contains("\ub178\ub798\ubc29")
            || title.contains("\u1781\u17b6\u179a\u17c9\u17b6\u17a2\u17bc\u1781\u17c1")
            || title.contains("\u1000\u102c\u101b\u102c\u1021\u102d\u102f\u1000\u1031")
            || title.contains("karaok\u00e9")
            || title.contains("\u0915\u0930\u093e\u0913\u0915\u0947")
            || title.contains("\u043a\u0430\u0440\u0430\u043e\u043a\u0435")
            || title.contains("\u0627\u0644\u0643\u0627\u0631\u064a\u0648\u0643\u064a")) {
          ids += item.getId().getVideoId() + ",";
        } else {
          i.remove();
        }
      }
      if (!ids.isEmpty()) {
        // Each kept id is followed by a comma, so the last character is cut: "a,b," becomes "a,b".
        searchFragment.loadVideoInfo(ids.substring(0, ids.length() - 1));
      } else {
        // With nothing kept, no details are requested, so only the loading bar is hidden here.
        searchFragment.mLoadingBar.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      Log.e("OnCompleteResponse", "search error");
      if (searchFragment.mLoadingBar != null) {
        searchFragment.mLoadingBar.setVisibility(View.GONE);
      }
    }
  }
}
