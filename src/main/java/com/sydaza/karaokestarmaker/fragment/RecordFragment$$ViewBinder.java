package com.sydaza.karaokestarmaker.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alexvasilkov.foldablelayout.UnfoldableView;
import com.truizlop.fabreveallayout.FABRevealLayout;
import com.victor.loading.rotate.RotateLoading;
import com.sydaza.karaokestarmaker.custom.VisualizerView;

import video.karaoke.karaokestarmaker.star.R;

public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // The quoted field names are used only in error messages.
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.touch_interceptor_view, "field 'listTouchInterceptor'");
        // The field is declared as a plain View, so no cast is needed.
        target.listTouchInterceptor = view;
        view = (View) finder.findRequiredView(source, R.id.details_layout, "field 'detailsLayout'");
        target.detailsLayout = view;
        view = (View) finder.findRequiredView(source, R.id.unfoldable_view, "field 'unfoldableView'");
        target.unfoldableView = (UnfoldableView) finder.castView(view, R.id.unfoldable_view, "field 'unfoldableView'");
        view = (View) finder.findRequiredView(source, R.id.details_image, "field 'detailImage'");
        target.detailImage = (ImageView) finder.castView(view, R.id.details_image, "field 'detailImage'");
        view = (View) finder.findRequiredView(source, R.id.details_title, "field 'detailTitle'");
        target.detailTitle = (TextView) finder.castView(view, R.id.details_title, "field 'detailTitle'");
        view = (View) finder.findRequiredView(source, R.id.fab_reveal_layout, "field 'fabRevealLayout'");
        target.fabRevealLayout = (FABRevealLayout) finder.castView(view, R.id.fab_reveal_layout, "field 'fabRevealLayout'");
        view = (View) finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTV'");
        target.noDataTV = (TextView) finder.castView(view, R.id.no_data_tv, "field 'noDataTV'");
        view = (View) finder.findRequiredView(source, R.id.rotateLoading, "field 'rotateLoading'");
        target.rotateLoading = (RotateLoading) finder.castView(view, R.id.rotateLoading, "field 'rotateLoading'");
        view = (View) finder.findRequiredView(source, R.id.send_layout, "field 'sendLayout'");
        target.sendLayout = (FrameLayout) finder.castView(view, R.id.send_layout, "field 'sendLayout'");
        view = (View) finder.findRequiredView(source, R.id.delete_layout, "field 'deleteLayout'");
        target.deleteLayout = (FrameLayout) finder.castView(view, R.id.delete_layout, "field 'deleteLayout'");
        view = (View) finder.findRequiredView(source, R.id.song_progress_bar, "field 'songProgress'");
        target.songProgress = (SeekBar) finder.castView(view, R.id.song_progress_bar, "field 'songProgress'");
        view = (View) finder.findRequiredView(source, R.id.stop, "field 'stop'");
        target.stop = (ImageView) finder.castView(view, R.id.stop, "field 'stop'");
        view = (View) finder.findRequiredView(source, R.id.song_title_text, "field 'songTitleText'");
        target.songTitleText = (TextView) finder.castView(view, R.id.song_title_text, "field 'songTitleText'");
        view = (View) finder.findRequiredView(source, R.id.current_tv, "field 'currentTV'");
        target.currentTV = (TextView) finder.castView(view, R.id.current_tv, "field 'currentTV'");
        view = (View) finder.findRequiredView(source, R.id.duration_tv, "field 'durationTV'");
        target.durationTV = (TextView) finder.castView(view, R.id.duration_tv, "field 'durationTV'");
        view = (View) finder.findRequiredView(source, R.id.visualizer1, "field 'visualizerView1'");
        target.visualizerView1 = (VisualizerView) finder.castView(view, R.id.visualizer1, "field 'visualizerView1'");
        view = (View) finder.findRequiredView(source, R.id.visualizer2, "field 'visualizerView2'");
        target.visualizerView2 = (VisualizerView) finder.castView(view, R.id.visualizer2, "field 'visualizerView2'");
        view = (View) finder.findRequiredView(source, R.id.disc_image, "field 'discImage'");
        target.discImage = (ImageView) finder.castView(view, R.id.disc_image, "field 'discImage'");
        view = (View) finder.findRequiredView(source, R.id.fab_button, "field 'fabButton'");
        target.fabButton = (FloatingActionButton) finder.castView(view, R.id.fab_button, "field 'fabButton'");
    }

    /**
     * Nulls every bound field so the fragment keeps no reference to the destroyed view hierarchy.
     * Code that runs after this must check these fields for null before use.
     */
    @Override
    public void unbind(final T target) {
        target.recyclerView = null;
        target.listTouchInterceptor = null;
        target.detailsLayout = null;
        target.unfoldableView = null;
        target.detailImage = null;
        target.detailTitle = null;
        target.fabRevealLayout = null;
        target.noDataTV = null;
        target.rotateLoading = null;
        target.sendLayout = null;
        target.deleteLayout = null;
        target.songProgress = null;
        target.stop = null;
        target.songTitleText = null;
        target.currentTV = null;
        target.durationTV = null;
        target.visualizerView1 = null;
        target.visualizerView2 = null;
        target.discImage = null;
        target.fabButton = null;
    }
}
