/*
 * Click handler for a RelatedAdapter row: each click is forwarded to the item holder's openVideo,
 * with holder and adapter passed to the constructor.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.view.View;

class RelatedClickListener implements View.OnClickListener {

    final RelatedAdapter$ItemViewHolder holder;

    final RelatedAdapter adapter;

    RelatedClickListener(RelatedAdapter$ItemViewHolder holder, RelatedAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.openVideo();
    }
}
