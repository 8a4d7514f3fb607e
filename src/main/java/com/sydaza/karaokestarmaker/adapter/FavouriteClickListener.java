/*
 * Click handler for a FavouriteAdapter row: each click is forwarded to the row holder's
 * openPlayer, with holder and adapter handed in by the constructor.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.view.View;

class FavouriteClickListener implements View.OnClickListener {

    final FavouriteAdapter$ViewHolder holder;

    final FavouriteAdapter adapter;

    FavouriteClickListener(FavouriteAdapter$ViewHolder holder, FavouriteAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.openPlayer();
    }
}
