/* Stand-in for Google Mobile Ads (not served by any registry): the ad listener base class.
 * a(): an ad loaded; a(errorCode): loading failed; b(): the ad was closed. */
package com.google.android.gms.ads;

public abstract class a {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }
}
