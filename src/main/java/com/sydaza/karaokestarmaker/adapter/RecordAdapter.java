/*
 * Supplies recording rows to a RecyclerView, with the same normal and edit looks as the favourite
 * list, and deletes a recording on request. deleteItem removes the row's database entry, the file
 * at its link and its list entry, then notifies the view. toggleEditMode flips the flag and
 * rebinds all rows. The fragment is kept so the view holder can open a recording's details.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sydaza.karaokestarmaker.custom.DatabaseManager;
import com.sydaza.karaokestarmaker.fragment.RecordFragment;
import com.sydaza.karaokestarmaker.model.RecordItem;

import java.io.File;
import java.util.ArrayList;

import video.karaoke.karaokestarmaker.star.R;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter$ViewHolder> {
    private Context context;
    ArrayList<RecordItem> items;
    RecordFragment fragment;

    private int marginPx;
    private int unitPx;

    /**
     * May be null from the constructor; deleteItem then creates one from context on first use.
     */
    private DatabaseManager database;
    private boolean editMode = false;

    public RecordAdapter(Context context, ArrayList<RecordItem> items, RecordFragment fragment, DatabaseManager database) {
        this.context = context;
        this.items = items;
        this.fragment = fragment;
        this.database = database;

        unitPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        // margin in dp, truncated to a whole number before converting back to pixels
        float margin = (int) (context.getResources().getDimension(R.dimen.margin_delete) / context.getResources().getDisplayMetrics().density);
        marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, context.getResources().getDisplayMetrics());
    }

    @Override
    public RecordAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_record_item, parent, false);
        return new RecordAdapter$ViewHolder(this, v);
    }

    /**
     * The id and link are read from items before the entry is removed, so this order must hold.
     */
    public void deleteItem(int position) {
        try {
            if (this.database != null) {
                this.database.deleteRecord(this.items.get(position).getId());
            } else {
                this.database = new DatabaseManager(this.context);
                this.database.deleteRecord(this.items.get(position).getId());
            }
            // File.delete returns false rather than throwing when the file is missing, so a
            // missing file does not stop the list update.
            new File((this.items).get(position).getLink()).delete();
            items.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one shift down, so they are rebound from position onward.
            notifyItemRangeChanged(position, items.size());
        } catch (Exception e) {
            Log.e("RecordAdapter", "Error when delete");
        }
    }

    @Override
    public void onBindViewHolder(RecordAdapter$ViewHolder holder, int position) {
        RecordItem item = items.get(position);
        ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.imageView);
        holder.titleTV.setText(item.getTitle());
        // Edit mode puts marginPx on the top and right and shows the delete button.
        if (editMode) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(unitPx, marginPx, marginPx, unitPx);
            holder.cardView.setLayoutParams(layoutParams);
            holder.fabButton.setVisibility(View.VISIBLE);
            return;
        }
        // Both branches set fresh LayoutParams and visibility, since a recycled holder keeps
        // whatever the previous bind set.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(unitPx, unitPx, unitPx, unitPx);
        holder.cardView.setLayoutParams(layoutParams);
        holder.fabButton.setVisibility(View.GONE);
    }

    public boolean toggleEditMode() {
        this.editMode = !this.editMode;
        notifyDataSetChanged();
        return this.editMode;
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }
}
