package com.sydaza.karaokestarmaker;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
    final MainActivity activity;
    AdCloseListener(MainActivity act){
        activity = act;
    }
    // Opens the activity that was waiting for the ad to be closed
    public void onAdClosed(){
        activity.requestNewInterstitial();
        // With no pending intent set, closing the ad only requests a new interstitial.
        if(activity.pendingIntent != null)
            activity.startActivity(activity.pendingIntent);
    }
}
