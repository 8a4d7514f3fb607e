package com.sydaza.karaokestarmaker.adapter;

import android.view.View;

/**
 * Removes the tapped favourite from the database first, then from the list, then tells the
 * adapter.
 */
class FavouriteRemoveListener implements View.OnClickListener {

    final FavouriteAdapter$ViewHolder holder;

    final FavouriteAdapter adapter;

    FavouriteRemoveListener(FavouriteAdapter$ViewHolder holder, FavouriteAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // The favourite's own id is passed, because deleteFavourite matches the id column, not
        // video_id.
        // The position is read once, as the holder reports none once its item is removed.
        int position = holder.getAdapterPosition();
        holder.owner.database.deleteFavourite(holder.owner.items.get(position).getFavoutiteId());

        holder.owner.items.remove(position);
        holder.owner.notifyItemRemoved(position);
        holder.owner.notifyItemRangeChanged(position, holder.owner.items.size());
    }
}
