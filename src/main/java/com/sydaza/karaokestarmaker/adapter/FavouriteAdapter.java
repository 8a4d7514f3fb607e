/*
 * Supplies favourite rows to a RecyclerView and switches them between a normal look and an edit
 * look. onBindViewHolder fills a row from items, loading the thumbnail with ImageLoader, and picks
 * the card margins and the remove button's visibility from editMode. toggleEditMode flips that
 * flag and rebinds every row. items is the caller's list, kept by reference, and the view holder
 * reads it and context directly when opening the player.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sydaza.karaokestarmaker.custom.DatabaseManager;
import com.sydaza.karaokestarmaker.model.FavouriteItem;

import java.util.ArrayList;

import video.karaoke.karaokestarmaker.star.R;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter$ViewHolder> {
    Context context;
    ArrayList<FavouriteItem> items;
    DatabaseManager database;
    private boolean editMode = false;

    private int marginPx;
    private int unitPx;

    public FavouriteAdapter(Context context, ArrayList<FavouriteItem> items) {
        this.context = context;
        this.items = items;
        this.database = new DatabaseManager(context);

        unitPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        // margin in dp, truncated to a whole number before converting back to pixels
        float margin = (int) (context.getResources().getDimension(R.dimen.margin_delete) / context.getResources().getDisplayMetrics().density);
        // With density 2 and a dimension of 25px, 25 / 2 = 12.5 truncates to 12dp, so marginPx is
        // 24 rather than 25.
        marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, context.getResources().getDisplayMetrics());
    }

    @Override
    public FavouriteAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_favourite_item, parent, false);
        return new FavouriteAdapter$ViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(FavouriteAdapter$ViewHolder holder, int position) {
        FavouriteItem item = items.get(position);
        ImageLoader.getInstance().displayImage(item.getSnippet().getThumbnails().getMedium().getUrl(), holder.imageView);
        holder.titleTV.setText(item.getSnippet().getTitle());
        holder.durationTV.setText(item.getDuration());
        if (this.editMode) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Edit mode puts marginPx on the top and right only; left and bottom keep the one-dp
            // margin.
            layoutParams.setMargins(this.unitPx, this.marginPx, this.marginPx, this.unitPx);
            holder.cardView.setLayoutParams(layoutParams);
            holder.fabButton.setVisibility(View.VISIBLE);
            return;
        }
        // Fresh LayoutParams and visibility are set on every bind because holders are recycled.
        // Without this, a row last bound in edit mode would keep the wide margins and the visible
        // button.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(this.unitPx, this.unitPx, this.unitPx, this.unitPx);
        holder.cardView.setLayoutParams(layoutParams);
        holder.fabButton.setVisibility(View.GONE);
    }

    public void appendItems(ArrayList<FavouriteItem> newItems) {
        this.items.addAll(newItems);
        // Runs after addAll, so the start index is the old size: 5 items plus 3 new gives 8 - 3 =
        // 5, with a count of 3.
        notifyItemRangeInserted(this.items.size() - newItems.size(), newItems.size());
        notifyItemRangeChanged(this.items.size() - newItems.size(), newItems.size());
    }

    public boolean toggleEditMode() {
        this.editMode = !this.editMode;
        // Every row must rebind, since each row's layout depends on the flag.
        notifyDataSetChanged();
        return this.editMode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items != null) ? items.size() : 0;
    }
}
