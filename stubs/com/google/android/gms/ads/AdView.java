/* Stand-in for Google Mobile Ads: a banner that reaches no ad network.
 * loadAd reports, through the main looper, a failed load (network error) when the device has no
 * connected network, else a loaded ad, shown as a plain placeholder: a solid strip with the word "Ad".
 * Its layout attributes adSize and adUnitId are declared in stubs/res. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends android.widget.FrameLayout {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Checks neither the ad size nor the ad unit ID, where the library's loadAd throws
     * IllegalStateException if either is unset; the attrs given to the constructor are never read
     * here.
     */
    public void loadAd(AdRequest request) {
        final boolean online = isOnline(getContext());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (online) showPlaceholder();
                if (listener == null) return;
                if (online) listener.onAdLoaded();
                else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    private void showPlaceholder() {
        if (getChildCount() > 0) return;
        setBackgroundColor(Color.parseColor("#37474F"));
        TextView word = new TextView(getContext());
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        word.setTextSize(18);
        word.setGravity(Gravity.CENTER);
        addView(word, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** An ad service answers only where the device has a connected network. */
    static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
