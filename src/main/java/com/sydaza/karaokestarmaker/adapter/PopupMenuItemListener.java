/*
 * Handles picks in a search row's popup menu: the chosen item is not inspected, any pick adds the
 * row's video id to favourites, and returning true marks the click consumed.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final MoreMenuClickListener owner;

    PopupMenuItemListener(MoreMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        owner.holder.adapter.addToFavourite(owner.holder.adapter.items.get(owner.holder.getAdapterPosition()).getId().getVideoId());
        return true;
    }
}
