/*
 * Handles a tap on a search suggestion by reading the row's text, searching for it, showing it in
 * the search box and closing the search view.
 */
package com.sydaza.karaokestarmaker;

import android.view.View;
import android.widget.TextView;

import com.lapism.searchview.SearchAdapter;

import video.karaoke.karaokestarmaker.star.R;

class SearchItemClickListener implements SearchAdapter.OnItemClickListener {
    final MainActivity activity;
    SearchItemClickListener(MainActivity act){
        activity = act;
    }
    @Override
    public void onItemClick(View view, int position) {
        TextView textView = (TextView) view.findViewById(R.id.textView_item_text);
        String query = textView.getText().toString();
        // Passes false here, whereas a typed submit in SearchListener passes true.
        activity.search(query, false);
        activity.searchView.setQuery(query);
        activity.searchView.close();
    }
}
