/*
 * Holds the views of one favourite row and turns taps on it into actions. The constructor binds
 * the annotated fields through ButterKnife before wiring the listeners, because fabButton is read
 * there. The remove button gets a FavouriteRemoveListener and the whole row gets a
 * FavouriteClickListener, each given this holder and the owning adapter. openPlayer reads the
 * tapped item from the adapter's shared items list and hands an Intent to the hosting activity.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sydaza.karaokestarmaker.MainActivity;
import com.sydaza.karaokestarmaker.PlayerActivity;
import com.sydaza.karaokestarmaker.custom.MyImageView;

import video.karaoke.karaokestarmaker.star.R;

public class FavouriteAdapter$ViewHolder extends RecyclerView.ViewHolder {
    final FavouriteAdapter owner;
    @Bind({R.id.cardView})
    CardView cardView;
    @Bind({R.id.duration_tv})
    TextView durationTV;
    @Bind({R.id.fab_button})
    FloatingActionButton fabButton;
    @Bind({R.id.image_view})
    MyImageView imageView;
    @Bind({R.id.title_tv})
    TextView titleTV;

    public FavouriteAdapter$ViewHolder(FavouriteAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        ButterKnife.bind(this, itemView);

        fabButton.setOnClickListener(new FavouriteRemoveListener(this, owner));
        itemView.setOnClickListener(new FavouriteClickListener(this, owner));
    }

    /**
     * Must run while the holder is bound: getAdapterPosition is read for each extra and must be a
     * valid index into items. The owner's context must be a MainActivity, since the launch goes
     * through its launchPlayer.
     */
    final void openPlayer() {
        Intent intent = new Intent(owner.context, PlayerActivity.class);
        // getAdapterPosition is read again for each extra, so the four reads agree only if the
        // list does not change during the call.
        intent.putExtra("videoId", owner.items.get(getAdapterPosition()).getId());
        intent.putExtra("title", owner.items.get(getAdapterPosition()).getSnippet().getTitle());
        intent.putExtra("thumbnail", owner.items.get(getAdapterPosition()).getSnippet().getThumbnails().getMedium().getUrl());
        intent.putExtra("channelId", owner.items.get(getAdapterPosition()).getSnippet().getChannelId());
        // The whole list goes to the player as Gson JSON, not just the tapped item.
        intent.putExtra("data", new Gson().toJson(owner.items));
        intent.putExtra("from", 2);
        ((MainActivity) this.owner.context).launchPlayer(intent);
    }
}
