package com.sydaza.karaokestarmaker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydaza.karaokestarmaker.model.UploadListItem;

import java.util.ArrayList;

import video.karaoke.karaokestarmaker.star.R;

/**
 * Related uploads, with empty items inserted at positions 3, 10 and 17 as ad rows (view type 1).
 */
public class RelatedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<UploadListItem> items;

    public RelatedAdapter(Context context, ArrayList<UploadListItem> items) {
        this.context = context;
        // The constructor changes the caller's list in place, so items must be non-null. The size
        // checks use the original size. Inserts go in ascending order, so each index counts
        // earlier inserts, and a slot is made only when an item follows it: 16 items become 19,
        // 10 become 12, 4 become 5, and 3 or fewer get none.
        this.items = items;

        // empty placeholder items mark the ad slots at positions 3, 10 and 17
        if (items.size() > 15) {
            items.add(3, new UploadListItem());
            items.add(10, new UploadListItem());
            items.add(17, new UploadListItem());
        } else if (items.size() > 9) {
            items.add(3, new UploadListItem());
            items.add(10, new UploadListItem());
        } else if (items.size() > 3) {
            items.add(3, new UploadListItem());
        }
    }

    @Override
    public int getItemCount() {
        return (this.items != null) ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on position alone. Positions 3, 10 and 17 always report 1, whatever
        // item sits there.
        int type;
        switch (position) {
            case 3:
                type = 1;
                break;
            case 10:
                type = 1;
                break;
            case 17:
                type = 1;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, which onCreateViewHolder chose from the view type.
        if (holder instanceof RelatedAdapter$ItemViewHolder) {
            ((RelatedAdapter$ItemViewHolder) holder).bindItem(position);
        } else if (holder instanceof RelatedAdapter$AdsViewHolder) {
            ((RelatedAdapter$AdsViewHolder) holder).bindAd();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Type 1 gets the ad layout; every other type gets the related-item row.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ads_item, parent, false);
            holder = new RelatedAdapter$AdsViewHolder(this, view);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_related_item, parent, false);
            holder = new RelatedAdapter$ItemViewHolder(this, view);
        }
        return holder;
    }
}
