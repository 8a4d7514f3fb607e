/*
 * Connects PlayerActivity's annotated view fields to the views of its inflated layout, and
 * disconnects them again. bind looks up each id in source through the Finder, casts the view to
 * the field's type and stores it on the target. unbind sets the same seventeen fields to null.
 * ButterKnife.bind(this) in PlayerActivity.onCreate and ButterKnife.unbind(this) in onDestroy
 * reach these two methods, so the fields hold views only between those calls.
 */
package com.sydaza.karaokestarmaker;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import video.karaoke.karaokestarmaker.star.R;

/**
 * T is bounded by PlayerActivity so the fields can be assigned directly on target, which means
 * every field named here must stay visible to this package.
 */
public class PlayerActivity$$ViewBinder<T extends PlayerActivity> implements ViewBinder<T> {
  /**
   * source is the object whose view hierarchy is searched; the one local view is reused for every
   * id, and each lookup is cast to the type of the field it fills.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // If an id is absent from the layout, findRequiredView fails rather than leaving the field
    // null, and the quoted description names the field in that failure; castView reports a type
    // mismatch the same way.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.title_tv, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.stop_record_btn, "field 'stopRecordBtn'");
    target.stopRecordBtn = finder.castView(view, R.id.stop_record_btn, "field 'stopRecordBtn'");
    view = finder.findRequiredView(source, R.id.visualizer1, "field 'visualizerView1'");
    target.visualizerView1 = finder.castView(view, R.id.visualizer1, "field 'visualizerView1'");
    view = finder.findRequiredView(source, R.id.visualizer2, "field 'visualizerView2'");
    target.visualizerView2 = finder.castView(view, R.id.visualizer2, "field 'visualizerView2'");
    view = finder.findRequiredView(source, R.id.recording_tv, "field 'recordingTV'");
    target.recordingTV = finder.castView(view, R.id.recording_tv, "field 'recordingTV'");
    view = finder.findRequiredView(source, R.id.parent_layout, "field 'parentLayout'");
    target.parentLayout = finder.castView(view, R.id.parent_layout, "field 'parentLayout'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.record_layout_tb, "field 'recordLayoutTb'");
    target.recordLayoutTb = finder.castView(view, R.id.record_layout_tb, "field 'recordLayoutTb'");
    view = finder.findRequiredView(source, R.id.recording_tv_tb, "field 'recordingTVTb'");
    target.recordingTVTb = finder.castView(view, R.id.recording_tv_tb, "field 'recordingTVTb'");
    view = finder.findRequiredView(source, R.id.stop_record_btn_tb, "field 'stopRecordBtnTb'");
    target.stopRecordBtnTb = finder.castView(view, R.id.stop_record_btn_tb, "field 'stopRecordBtnTb'");
    view = finder.findRequiredView(source, R.id.score_tv, "field 'scoreTV'");
    target.scoreTV = finder.castView(view, R.id.score_tv, "field 'scoreTV'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.retry_button, "field 'retryBtn'");
    target.retryBtn = finder.castView(view, R.id.retry_button, "field 'retryBtn'");
    view = finder.findRequiredView(source, R.id.rotateLoading, "field 'rotateLoading'");
    target.rotateLoading = finder.castView(view, R.id.rotateLoading, "field 'rotateLoading'");
    view = finder.findRequiredView(source, R.id.micro_image, "field 'microImage'");
    target.microImage = finder.castView(view, R.id.micro_image, "field 'microImage'");
  }

  /**
   * Nulls every field that bind set, so the target keeps no views after this call; a field added
   * to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.titleTV = null;
    target.stopRecordBtn = null;
    target.visualizerView1 = null;
    target.visualizerView2 = null;
    target.recordingTV = null;
    target.parentLayout = null;
    target.contentLayout = null;
    target.recordLayoutTb = null;
    target.recordingTVTb = null;
    target.stopRecordBtnTb = null;
    target.scoreTV = null;
    target.recyclerView = null;
    target.errorLayout = null;
    target.retryBtn = null;
    target.rotateLoading = null;
    target.microImage = null;
  }
}
