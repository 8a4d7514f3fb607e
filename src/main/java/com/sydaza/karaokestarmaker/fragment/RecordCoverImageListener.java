package com.sydaza.karaokestarmaker.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class RecordCoverImageListener implements ImageLoadingListener {

    final RecordFragment fragment;

    RecordCoverImageListener(final RecordFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason reason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Once the cover bitmap has loaded, a blurred copy at level 20 is set on detailImage, unless
        // the fragment's view or activity has gone meanwhile. The other load callbacks do nothing.
        if (fragment.detailImage == null || fragment.getActivity() == null) return;
        final Bitmap bluredBitmap = fragment.blurBitmap(fragment.getActivity(), bitmap, 20);
        fragment.detailImage.setImageBitmap(bluredBitmap);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
