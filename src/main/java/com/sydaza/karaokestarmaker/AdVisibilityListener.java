package com.sydaza.karaokestarmaker;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Shows mAdView from onAdLoaded and sets it GONE from onAdFailedToLoad, so a failed ad takes no
 * layout space.
 */
class AdVisibilityListener extends AdListener {
    final MainActivity activity;
    AdVisibilityListener(MainActivity act){
        activity = act;
    }
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if(activity.mAdView != null)
            activity.mAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if(activity.mAdView != null)
            activity.mAdView.setVisibility(View.GONE);
    }
}
