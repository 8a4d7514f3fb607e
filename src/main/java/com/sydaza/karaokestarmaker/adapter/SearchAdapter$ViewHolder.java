/*
 * Holds the views of one search-result row and turns clicks into actions. The constructor binds
 * the views, attaches a MoreMenuClickListener to the more button and attaches a
 * SearchItemClickListener to the whole row. That row listener calls playVideo, which reads the
 * row's item from the adapter's list and starts the player through MainActivity.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sydaza.karaokestarmaker.MainActivity;
import com.sydaza.karaokestarmaker.PlayerActivity;
import com.sydaza.karaokestarmaker.custom.MyImageView;

import video.karaoke.karaokestarmaker.star.R;

public class SearchAdapter$ViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.image_view)

    MyImageView imageView;

    @Bind(R.id.duration_tv)

    TextView durationTV;

    @Bind(R.id.title_tv)

    TextView titleTV;

    @Bind(R.id.channel_tv)

    TextView channelTV;

    @Bind(R.id.more_image)

    ImageButton moreImage;

    final SearchAdapter adapter;

    public SearchAdapter$ViewHolder(SearchAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Binding has to run before the listener setup below, because moreImage stays null until
        // it does.
        ButterKnife.bind(this, itemView);
        moreImage.setOnClickListener(new MoreMenuClickListener(this, adapter));
        itemView.setOnClickListener(new SearchItemClickListener(this, adapter));
    }

    void playVideo() {
        // The extras come from the item at the current adapter position, and the whole result list
        // travels as JSON under data. The final cast means this holder only works where the
        // adapter's context is a MainActivity.
        Intent i = new Intent(adapter.context, PlayerActivity.class);
        i.putExtra("videoId", adapter.items.get(getAdapterPosition()).getId().getVideoId());
        i.putExtra("title", adapter.items.get(getAdapterPosition()).getSnippet().getTitle());
        i.putExtra("thumbnail", adapter.items.get(getAdapterPosition()).getSnippet().getThumbnails().getMedium().getUrl());
        i.putExtra("channelId", adapter.items.get(getAdapterPosition()).getSnippet().getChannelId());
        i.putExtra("data", new Gson().toJson(adapter.items));
        i.putExtra("from", 1);
        ((MainActivity) adapter.context).launchPlayer(i);
    }

}
