/*
 * On a delete click, reads the holder's adapter position at click time and passes it to deleteItem
 * on the holder's owner, so earlier removals are reflected.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.view.View;

class RecordDeleteListener implements View.OnClickListener {

    final RecordAdapter$ViewHolder holder;

    final RecordAdapter adapter;

    RecordDeleteListener(RecordAdapter$ViewHolder holder, RecordAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.owner.deleteItem(holder.getAdapterPosition());
    }
}
