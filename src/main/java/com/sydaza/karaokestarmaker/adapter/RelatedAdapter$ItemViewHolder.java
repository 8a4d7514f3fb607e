/*
 * Shows one related video row and plays it when tapped. bindItem fills the row from owner.items at
 * the given position. openVideo is reached through the RelatedClickListener set in the
 * constructor; it reads the same list at the holder's current adapter position and asks the
 * hosting PlayerActivity to play that video.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sydaza.karaokestarmaker.PlayerActivity;
import com.sydaza.karaokestarmaker.custom.MyImageView;
import com.sydaza.karaokestarmaker.model.UploadListItem;
import com.sydaza.karaokestarmaker.model.UploadListSnippet;

import video.karaoke.karaokestarmaker.star.R;

class RelatedAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
    final RelatedAdapter owner;
    @Bind({R.id.duration_tv})
    TextView durationTV;
    @Bind({R.id.image_view})
    MyImageView imageView;
    @Bind({R.id.title_tv})
    TextView titleTV;

    public RelatedAdapter$ItemViewHolder(RelatedAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new RelatedClickListener(this, owner));
    }

    final void openVideo() {
        // The context must be a PlayerActivity. The item must carry a resource id and a medium
        // thumbnail; the adapter's empty placeholder items go to the ad holder instead.
        UploadListSnippet snippet = owner.items.get(getAdapterPosition()).getSnippet();
        ((PlayerActivity) owner.context).playVideo(snippet.getResourceId().getVideoId(), snippet.getTitle(), snippet.getThumbnails().getMedium().getUrl());
    }

    public void bindItem(int position) {
        UploadListItem item = owner.items.get(position);
        ImageLoader.getInstance().displayImage(item.getSnippet().getThumbnails().getMedium().getUrl(), imageView);
        durationTV.setText(item.getDuration());
        titleTV.setText(item.getSnippet().getTitle());
    }
}
