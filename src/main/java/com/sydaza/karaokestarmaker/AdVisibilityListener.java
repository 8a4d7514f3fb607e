package com.sydaza.karaokestarmaker;

import android.view.View;

import com.google.android.gms.ads.a;

/**
 * Shows mAdView from a() and sets it GONE from a(int), so a failed ad takes no layout space.
 */
class AdVisibilityListener extends a {
    final MainActivity activity;
    AdVisibilityListener(MainActivity act){
        activity = act;
    }
    @Override
    public void a() {
        super.a();
        if(activity.mAdView != null)
            activity.mAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(int errorCode) {
        super.a(errorCode);
        if(activity.mAdView != null)
            activity.mAdView.setVisibility(View.GONE);
    }
}
