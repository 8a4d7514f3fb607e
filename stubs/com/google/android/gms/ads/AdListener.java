/* Stand-in for Google Mobile Ads: the ad listener base class. */
package com.google.android.gms.ads;

/**
 * The library's AdListener also has onAdOpened and onAdClicked, which this one lacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
