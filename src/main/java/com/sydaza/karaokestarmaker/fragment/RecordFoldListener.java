/*
 * Keeps the record screen in step with the foldable details view. During unfolding and folding
 * back, the list touch interceptor is made clickable, and it is released once either finishes.
 * Unfolding shows the details and hides the FAB. Folding back reverses this, stops playback, the
 * timer and the visualizer, and deletes the selected record if deletion was confirmed.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;

import com.alexvasilkov.foldablelayout.UnfoldableView;

class RecordFoldListener extends UnfoldableView.SimpleFoldingListener {

    final RecordFragment fragment;

    RecordFoldListener(final RecordFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onUnfolding(UnfoldableView unfoldableView) {
        try {
            // A clickable interceptor consumes touches, so the list underneath is not hit while
            // the animation runs.
            fragment.listTouchInterceptor.setClickable(true);
            fragment.detailsLayout.setVisibility(View.VISIBLE);
            fragment.fabButton.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e("RecordFragment", "null onUnfolding");
        }
    }

    @Override
    public void onUnfolded(UnfoldableView unfoldableView) {
        if (fragment.listTouchInterceptor != null) {
            fragment.listTouchInterceptor.setClickable(false);
        }
    }

    @Override
    public void onFoldingBack(UnfoldableView unfoldableView) {
        if (fragment.listTouchInterceptor != null) {
            fragment.listTouchInterceptor.setClickable(true);
        }
    }

    @Override
    public void onFoldedBack(UnfoldableView unfoldableView) {
        // A null view anywhere in this sequence throws, and the catch then skips every later step,
        // including the delete.
        try {
            fragment.listTouchInterceptor.setClickable(false);
            fragment.detailsLayout.setVisibility(View.INVISIBLE);
            fragment.fabButton.setVisibility(View.VISIBLE);
            fragment.songPath = "";

            // Returns the reveal layout to its main view and stops the disc animation and
            // visualizer. All three are skipped when fabRevealLayout is null.
            if (fragment.fabRevealLayout != null) {
                fragment.fabRevealLayout.revealMainView();
                fragment.discImage.clearAnimation();
                fragment.releaseVisualizer();
            }

            // reset() returns the player to its idle state, and the progress timer is cancelled so
            // the seek bar stops advancing.
            if (fragment.mediaPlayer != null) {
                fragment.mediaPlayer.reset();
                fragment.cancelProgressTimer();
            }
            // The confirm dialog sets isDeleteConfirmed before folding. Here it is consumed once to
            // delete the record, and a selectedPosition of -1 means nothing is selected.
            if (fragment.isDeleteConfirmed) {
                fragment.isDeleteConfirmed = false;
                if ((fragment.recordAdapter != null) && (fragment.selectedPosition != -1)) {
                    fragment.recordAdapter.deleteItem(fragment.selectedPosition);
                }
            }

        } catch (Exception e) {
            Log.e("RecordFragment", "null onFoldedBack");
        }
    }
}
