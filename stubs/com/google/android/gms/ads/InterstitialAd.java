/* Stand-in for Google Mobile Ads: a full-screen ad that reaches no ad
 * network. A load reports, through the main looper, a failed load (network error) when the device
 * has no connected network, else loaded; show() reports the ad closed at once. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
        final boolean online = AdView.isOnline(context);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = online;
                if (listener == null) return;
                if (online) listener.onAdLoaded();
                else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows nothing: the ad is used up and reports closed. */
    public void show() {
        // Reports closed even when nothing has loaded; the library's show() then only logs a
        // warning and calls no listener, and otherwise reports onAdOpened before onAdClosed.
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClosed();
            }
        });
    }
}
