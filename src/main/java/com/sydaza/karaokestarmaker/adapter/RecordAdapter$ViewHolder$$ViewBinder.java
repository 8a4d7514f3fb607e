/*
 * Fills the four view fields of a RecordAdapter$ViewHolder from its item view, and sets them back
 * to null in unbind. Each field is found with findRequiredView and checked with castView, so a
 * missing or mismatched view fails during bind with the field named in the message.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sydaza.karaokestarmaker.custom.MyImageView;

import video.karaoke.karaokestarmaker.star.R;

public class RecordAdapter$ViewHolder$$ViewBinder<T extends RecordAdapter$ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.cardView = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'");
        target.fabButton = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, R.id.fab_button, "field 'fabButton'"), R.id.fab_button, "field 'fabButton'");
        target.imageView = (MyImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_view, "field 'imageView'"), R.id.image_view, "field 'imageView'");
        target.titleTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTV'"), R.id.title_tv, "field 'titleTV'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the four fields that bind set; owner is left alone.
        target.cardView = null;
        target.fabButton = null;
        target.imageView = null;
        target.titleTV = null;
    }
}
