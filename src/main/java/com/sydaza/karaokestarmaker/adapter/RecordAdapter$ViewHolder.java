/*
 * Holds the views of one recording row. The constructor binds the fields, then attaches a
 * RecordDeleteListener to the button and a RecordClickListener to the row, each given this holder
 * and the adapter.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sydaza.karaokestarmaker.custom.MyImageView;

import video.karaoke.karaokestarmaker.star.R;

public class RecordAdapter$ViewHolder extends RecyclerView.ViewHolder {
    final RecordAdapter owner;
    @Bind({R.id.cardView})
    CardView cardView;
    @Bind({R.id.fab_button})
    FloatingActionButton fabButton;
    @Bind({R.id.image_view})
    MyImageView imageView;
    @Bind({R.id.title_tv})
    TextView titleTV;

    public RecordAdapter$ViewHolder(RecordAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        ButterKnife.bind(this, itemView);

        fabButton.setOnClickListener(new RecordDeleteListener(this, owner));
        itemView.setOnClickListener(new RecordClickListener(this, owner));
    }

    final void openRecord() {
        // Passes the row's image view, item and adapter position to the owning fragment. It needs
        // a valid position, so it only works while the holder is bound.
        owner.fragment.showDetails(imageView, owner.items.get(getAdapterPosition()), getAdapterPosition());
    }
}
