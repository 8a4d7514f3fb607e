/*
 * Shows video search results in a RecyclerView and lets a row be saved as a favourite.
 * onCreateViewHolder inflates recycler_search_item into a SearchAdapter$ViewHolder, and
 * onBindViewHolder fills it from items. Holders and their listeners read context and items
 * directly. addToFavourite writes through this adapter's own DatabaseManager.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sydaza.karaokestarmaker.custom.DatabaseManager;
import com.sydaza.karaokestarmaker.model.SearchItem;

import java.util.ArrayList;

import video.karaoke.karaokestarmaker.star.R;

/**
 * Adapter for video search results
 */
public class SearchAdapter extends RecyclerView.Adapter {

    Context context;

    /**
     * Kept as passed in, not copied: addItems appends to this same list, and holders read
     * positions from it.
     */
    ArrayList<SearchItem> items;

    private DatabaseManager dbManager;

    public SearchAdapter(Context context, ArrayList<SearchItem> items) {
        this.context = context;
        this.items = items;
        this.dbManager = new DatabaseManager(context);
    }

    void addToFavourite(String videoId) {
        // insertFavourite returns -1 both when the video is already a favourite and when the
        // insert fails, and a stored row id is at least 1. So only a newly added entry gets the
        // success toast.
        if (dbManager.insertFavourite(videoId) > 0) {
            Toast.makeText(context, context.getString(R.string.add_favourite_s), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getString(R.string.add_favourite_f), Toast.LENGTH_SHORT).show();
        }
    }

    public void bindItem(SearchAdapter$ViewHolder holder, int pos) {
        SearchItem item = items.get(pos);
        ImageLoader.getInstance().displayImage(item.getSnippet().getThumbnails().getMedium().getUrl(), holder.imageView);
        holder.durationTV.setText(item.getDuration());
        holder.titleTV.setText(item.getSnippet().getTitle());
        holder.channelTV.setText(item.getSnippet().getChannelTitle());
    }

    public SearchAdapter$ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_search_item, parent, false);
        return new SearchAdapter$ViewHolder(this, v);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SearchAdapter$ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void addItems(ArrayList<SearchItem> newItems) {
        items.addAll(newItems);
        // Positions are counted after the append: with 20 items and 10 new ones, size becomes 30
        // and the range starts at 30 - 10 = 20 with count 10.
        notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
        notifyItemRangeChanged(items.size() - newItems.size(), newItems.size());
    }

}
