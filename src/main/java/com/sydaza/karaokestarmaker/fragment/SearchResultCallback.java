/*
 * Handles a search result page by saving its next-page token and items on the fragment. It drops
 * each item whose lowercased title contains none of the listed keywords and joins the kept video
 * ids into one comma-separated string. With at least one kept id it asks the fragment for video
 * details. With none it stops the loader and shows the no-data text.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;

import com.sydaza.karaokestarmaker.api.SearchCallback;
import com.sydaza.karaokestarmaker.model.SearchItem;
import com.sydaza.karaokestarmaker.model.SearchResult;

import java.util.Iterator;

class SearchResultCallback implements SearchCallback {

    final SearchFragment fragment;

    SearchResultCallback(final SearchFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onResult(Object object) {
        try {
            final SearchResult result = (SearchResult) object;
            fragment.nextPageToken = result.getNextPageToken();
            fragment.items = result.getItems();

            // For kept ids a and b the loop builds "a,b,", and the trailing comma is cut below to
            // give "a,b".
            String videoIds = "";
            final Iterator<SearchItem> iter = fragment.items.iterator();

            while (iter.hasNext()) {
                final SearchItem aSearchItem = iter.next();
                final String videoTitle = aSearchItem.getSnippet().getTitle()
                        .toLowerCase();

                // A title containing any one of these substrings keeps the item. Lowercasing only
                // affects scripts that have case, so the other keywords match exactly as written.
                if (videoTitle.contains("karaoke")
                        || videoTitle.contains("beat")
                        || videoTitle.contains("คาราโอเกะ")
                        || videoTitle.contains("カラオケ")
                        || videoTitle.contains("노래방")
                        || videoTitle.contains("\u1781\u17b6\u179a\u17c9\u17b6\u17a2\u17bc\u1781\u17c1")
                        || videoTitle.contains("ကာရာအိုကေ")
                        || videoTitle.contains("karaok\u00e9")
                        || videoTitle.contains("कराओके")
                        || videoTitle.contains("караоке")
                        || videoTitle.contains("الكاريوكي")) {
                    videoIds += aSearchItem.getId().getVideoId() + ",";
                } else {
                    // Removing through the iterator avoids ConcurrentModificationException. It
                    // also leaves fragment.items holding only the kept items, in their original
                    // order.
                    iter.remove();
                }
            }

            if (!videoIds.isEmpty()) {
                // drop the trailing comma
                videoIds = videoIds.substring(0, videoIds.length() - 1);
                fragment.loadVideoDetails(videoIds);
            } else {
                // Reached when every item was filtered out or the page had none, so no details
                // request is made.
                fragment.rotateLoading.stop();
                fragment.noDataTV.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Log.e("OnCompleteResponse", "search error");

        }
    }
}
