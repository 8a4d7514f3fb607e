/*
 * Wires SearchFragment's view fields to views in an inflated layout, and clears them again. bind
 * looks up each view by its resource id in source and casts it to the field's type. The quoted
 * field name is used in the error raised when a required view is missing. unbind nulls the same
 * six fields, so the fragment keeps no views after its view is destroyed.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import video.karaoke.karaokestarmaker.star.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ViewBinder<T> {
    /**
     * Every lookup is required, so a layout missing one of these ids fails here at bind time
     * instead of leaving a null field.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
        target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
        view = finder.findRequiredView(source, R.id.retry_button, "field 'retryBtn'");
        target.retryBtn = finder.castView(view, R.id.retry_button, "field 'retryBtn'");
        view = finder.findRequiredView(source, R.id.rotateLoading, "field 'rotateLoading'");
        target.rotateLoading = finder.castView(view, R.id.rotateLoading, "field 'rotateLoading'");
        view = finder.findRequiredView(source, R.id.loading_bar, "field 'mLoadingBar'");
        target.mLoadingBar = finder.castView(view, R.id.loading_bar, "field 'mLoadingBar'");
        view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTV'");
        target.noDataTV = finder.castView(view, R.id.no_data_tv, "field 'noDataTV'");
    }

    /**
     * ButterKnife.unbind in onDestroyView calls this, so the fields stay null until the next bind.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.errorLayout = null;
        target.retryBtn = null;
        target.rotateLoading = null;
        target.mLoadingBar = null;
        target.noDataTV = null;
    }
}
