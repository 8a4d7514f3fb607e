/*
 * Holds an ad row of RelatedAdapter. Binding only verifies that the adView exists, and bindAd does
 * nothing.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

class RelatedAdapter$AdsViewHolder extends RecyclerView.ViewHolder {
    final RelatedAdapter owner;

    public RelatedAdapter$AdsViewHolder(RelatedAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        ButterKnife.bind(this, itemView);
    }

    public void bindAd() {
    }
}
