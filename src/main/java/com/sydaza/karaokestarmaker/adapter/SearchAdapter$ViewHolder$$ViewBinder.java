/*
 * Fills and clears the five view fields of SearchAdapter$ViewHolder. bind looks up each view by
 * its id in the row layout and casts it to the field's type. unbind sets the same fields back to
 * null so the holder no longer refers to the views.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import video.karaoke.karaokestarmaker.star.R;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter$ViewHolder> implements ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the given field description when the layout
        // lacks the id, so a missing view surfaces during bind.
        view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.duration_tv, "field 'durationTV'");
        target.durationTV = finder.castView(view, R.id.duration_tv, "field 'durationTV'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTV'");
        target.titleTV = finder.castView(view, R.id.title_tv, "field 'titleTV'");
        view = finder.findRequiredView(source, R.id.channel_tv, "field 'channelTV'");
        target.channelTV = finder.castView(view, R.id.channel_tv, "field 'channelTV'");
        view = finder.findRequiredView(source, R.id.more_image, "field 'moreImage'");
        target.moreImage = finder.castView(view, R.id.more_image, "field 'moreImage'");
    }

    @Override public void unbind(T target) {
        target.imageView = null;
        target.durationTV = null;
        target.titleTV = null;
        target.channelTV = null;
        target.moreImage = null;
    }
}
