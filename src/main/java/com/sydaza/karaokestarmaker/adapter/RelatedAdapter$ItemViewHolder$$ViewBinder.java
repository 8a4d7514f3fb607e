/*
 * Fills the three view fields of a RelatedAdapter$ItemViewHolder in bind and nulls them in unbind.
 * Each lookup goes through findRequiredView and castView, so a missing view, or one of the wrong
 * type, fails at bind time with the field named in the message.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sydaza.karaokestarmaker.custom.MyImageView;

import video.karaoke.karaokestarmaker.star.R;

public class RelatedAdapter$ItemViewHolder$$ViewBinder<T extends RelatedAdapter$ItemViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.imageView = (MyImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_view, "field 'imageView'"), R.id.image_view, "field 'imageView'");
        target.durationTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.duration_tv, "field 'durationTV'"), R.id.duration_tv, "field 'durationTV'");
        target.titleTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTV'"), R.id.title_tv, "field 'titleTV'");
    }

    @Override
    public void unbind(T target) {
        // Matches the three assignments in bind one for one.
        target.imageView = null;
        target.durationTV = null;
        target.titleTV = null;
    }
}
