/* Stand-in for Google Mobile Ads: an ad request, which carries nothing here. */
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code a listener's onAdFailedToLoad gets when the ad service can't be reached. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
