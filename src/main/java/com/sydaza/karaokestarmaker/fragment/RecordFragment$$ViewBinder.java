/*
 * Binds each view field of a RecordFragment to its view in the inflated layout and clears them
 * again later. bind looks up one view per field by its resource id through the Finder and stores
 * it in the matching field. castView converts the found view to the field's declared type;
 * listTouchInterceptor and detailsLayout are declared as plain View, so they are stored without a
 * cast. unbind sets the same twenty fields back to null, so it must only run after bind has filled
 * them and before the fields are used again.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import video.karaoke.karaokestarmaker.star.R;

public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ViewBinder<T> {

    /**
     * The source argument is the root of the fragment's inflated layout, passed through by
     * ButterKnife.bind in RecordFragment.onCreateView. Each lookup is required, so a layout that
     * lacks any one of these ids fails here. The quoted text names the field in that failure
     * message.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each found view is written to the target before
        // the next lookup replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.touch_interceptor_view, "field 'listTouchInterceptor'");
        // The field's declared type is View, so the found view is assigned directly with no cast.
        target.listTouchInterceptor = view;
        view = finder.findRequiredView(source, R.id.details_layout, "field 'detailsLayout'");
        target.detailsLayout = view;
        view = finder.findRequiredView(source, R.id.unfoldable_view, "field 'unfoldableView'");
        target.unfoldableView = finder.castView(view, R.id.unfoldable_view, "field 'unfoldableView'");
        view = finder.findRequiredView(source, R.id.details_image, "field 'detailImage'");
        target.detailImage = finder.castView(view, R.id.details_image, "field 'detailImage'");
        view = finder.findRequiredView(source, R.id.details_title, "field 'detailTitle'");
        target.detailTitle = finder.castView(view, R.id.details_title, "field 'detailTitle'");
        view = finder.findRequiredView(source, R.id.fab_reveal_layout, "field 'fabRevealLayout'");
        target.fabRevealLayout = finder.castView(view, R.id.fab_reveal_layout, "field 'fabRevealLayout'");
        view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTV'");
        target.noDataTV = finder.castView(view, R.id.no_data_tv, "field 'noDataTV'");
        view = finder.findRequiredView(source, R.id.rotateLoading, "field 'rotateLoading'");
        target.rotateLoading = finder.castView(view, R.id.rotateLoading, "field 'rotateLoading'");
        view = finder.findRequiredView(source, R.id.send_layout, "field 'sendLayout'");
        target.sendLayout = finder.castView(view, R.id.send_layout, "field 'sendLayout'");
        view = finder.findRequiredView(source, R.id.delete_layout, "field 'deleteLayout'");
        target.deleteLayout = finder.castView(view, R.id.delete_layout, "field 'deleteLayout'");
        view = finder.findRequiredView(source, R.id.song_progress_bar, "field 'songProgress'");
        target.songProgress = finder.castView(view, R.id.song_progress_bar, "field 'songProgress'");
        view = finder.findRequiredView(source, R.id.stop, "field 'stop'");
        target.stop = finder.castView(view, R.id.stop, "field 'stop'");
        view = finder.findRequiredView(source, R.id.song_title_text, "field 'songTitleText'");
        target.songTitleText = finder.castView(view, R.id.song_title_text, "field 'songTitleText'");
        view = finder.findRequiredView(source, R.id.current_tv, "field 'currentTV'");
        target.currentTV = finder.castView(view, R.id.current_tv, "field 'currentTV'");
        view = finder.findRequiredView(source, R.id.duration_tv, "field 'durationTV'");
        target.durationTV = finder.castView(view, R.id.duration_tv, "field 'durationTV'");
        view = finder.findRequiredView(source, R.id.visualizer1, "field 'visualizerView1'");
        target.visualizerView1 = finder.castView(view, R.id.visualizer1, "field 'visualizerView1'");
        view = finder.findRequiredView(source, R.id.visualizer2, "field 'visualizerView2'");
        target.visualizerView2 = finder.castView(view, R.id.visualizer2, "field 'visualizerView2'");
        view = finder.findRequiredView(source, R.id.disc_image, "field 'discImage'");
        target.discImage = finder.castView(view, R.id.disc_image, "field 'discImage'");
        view = finder.findRequiredView(source, R.id.fab_button, "field 'fabButton'");
        target.fabButton = finder.castView(view, R.id.fab_button, "field 'fabButton'");
    }

    /**
     * Nulling the fields drops the fragment's references to the destroyed view tree. After this,
     * any code on the fragment that reads these fields gets null, which is why RecordFragment's
     * fold checks test unfoldableView for null.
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
