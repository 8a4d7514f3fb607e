/*
 * Fills the five view fields of a FavouriteAdapter$ViewHolder from its item view, and sets them
 * back to null in unbind. Each field is looked up with findRequiredView and then checked with
 * castView against the field's declared type. An absent or mismatched view therefore fails during
 * bind instead of leaving a null field.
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

public class FavouriteAdapter$ViewHolder$$ViewBinder<T extends FavouriteAdapter$ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // The description string passed to both finder calls only names the field in the error
        // raised when the view is absent or has another type.
        target.cardView = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'");
        target.fabButton = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, R.id.fab_button, "field 'fabButton'"), R.id.fab_button, "field 'fabButton'");
        target.imageView = (MyImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_view, "field 'imageView'"), R.id.image_view, "field 'imageView'");
        target.titleTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTV'"), R.id.title_tv, "field 'titleTV'");
        target.durationTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.duration_tv, "field 'durationTV'"), R.id.duration_tv, "field 'durationTV'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the holder must be bound again before these fields are read.
        target.cardView = null;
        target.fabButton = null;
        target.imageView = null;
        target.titleTV = null;
        target.durationTV = null;
    }
}
