package com.sydaza.karaokestarmaker.fragment;

import android.graphics.Bitmap;
import android.view.View;

class RecordCoverImageListener implements com.a.a.b.f.a {

    final RecordFragment fragment;

    RecordCoverImageListener(final RecordFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void a(String s, View view) {

    }

    @Override
    public void a(String s, View view, com.a.a.b.a.b reason) {

    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
        // Once the cover bitmap has loaded, a blurred copy at level 20 is set on detailImage. The
        // other load callbacks do nothing.
        final Bitmap bluredBitmap = fragment.blurBitmap(fragment.getActivity(), bitmap, 20);
        fragment.detailImage.setImageBitmap(bluredBitmap);
    }

    @Override
    public void b(String s, View view) {

    }
}
