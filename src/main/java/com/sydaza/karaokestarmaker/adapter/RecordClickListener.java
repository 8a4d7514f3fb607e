/*
 * Click handler for a RecordAdapter row: each click is forwarded to the row holder's openRecord,
 * with holder and adapter passed to the constructor.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.view.View;

class RecordClickListener implements View.OnClickListener {

    final RecordAdapter$ViewHolder holder;

    final RecordAdapter adapter;

    RecordClickListener(RecordAdapter$ViewHolder holder, RecordAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.openRecord();
    }
}
