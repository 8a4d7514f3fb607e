/*
 * Checks during bind that the ad row has an adView of type View, but stores it nowhere, so unbind
 * has nothing to clear.
 */
package com.sydaza.karaokestarmaker.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import video.karaoke.karaokestarmaker.star.R;

public class RelatedAdapter$AdsViewHolder$$ViewBinder<T extends RelatedAdapter$AdsViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        finder.castView((View) finder.findRequiredView(source, R.id.adView, "field 'adView'"), R.id.adView, "field 'adView'");
    }

    @Override
    public void unbind(T t) {
    }
}
