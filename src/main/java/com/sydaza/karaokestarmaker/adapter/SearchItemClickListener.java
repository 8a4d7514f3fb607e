package com.sydaza.karaokestarmaker.adapter;

import android.view.View;

/**
 * Tapping anywhere on a search row plays that row's video through its holder.
 */
class SearchItemClickListener implements View.OnClickListener {

    final SearchAdapter$ViewHolder holder;

    final SearchAdapter adapter;

    SearchItemClickListener(SearchAdapter$ViewHolder holder, SearchAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.playVideo();
    }
}
