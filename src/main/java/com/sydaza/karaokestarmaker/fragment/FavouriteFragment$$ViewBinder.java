/*
 * Copies seven views from the inflated layout into the matching package-visible fields of a
 * FavouriteFragment, looking each one up by resource id and casting it to the field's type, and
 * unbind clears the same seven fields. bind has to run before the fragment reads any of those
 * fields, and unbind after its view is destroyed. Each description string names the field for the
 * finder's message when a required view is absent.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.view.View;

import video.karaoke.karaokestarmaker.star.R;

public class FavouriteFragment$$ViewBinder<T extends FavouriteFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that FavouriteFragment.onCreateView passes to ButterKnife.bind, and
   * each lookup searches within it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTV'");
    target.noDataTV = finder.castView(view, R.id.no_data_tv, "field 'noDataTV'");
    view = finder.findRequiredView(source, R.id.rotateLoading, "field 'rotateLoading'");
    target.rotateLoading = finder.castView(view, R.id.rotateLoading, "field 'rotateLoading'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.retry_button, "field 'retryBtn'");
    target.retryBtn = finder.castView(view, R.id.retry_button, "field 'retryBtn'");
    view = finder.findRequiredView(source, R.id.loading_bar, "field 'mLoadingBar'");
    target.mLoadingBar = finder.castView(view, R.id.loading_bar, "field 'mLoadingBar'");
    view = finder.findRequiredView(source, R.id.fab_button, "field 'fabButton'");
    target.fabButton = finder.castView(view, R.id.fab_button, "field 'fabButton'");
  }

  /**
   * Called through ButterKnife.unbind from onDestroyView; nulling the fields lets the fragment
   * drop its references to the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.noDataTV = null;
    target.rotateLoading = null;
    target.errorLayout = null;
    target.retryBtn = null;
    target.mLoadingBar = null;
    target.fabButton = null;
  }
}
