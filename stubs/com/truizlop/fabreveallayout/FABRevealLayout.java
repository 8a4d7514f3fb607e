/* Stand-in for com.truizlop.fabreveallayout.FABRevealLayout (not served by any registry): holds a
 * floating action button, a main view and a secondary view, in that order. Tapping the button
 * swaps the main view and button for the secondary view (without the circular reveal). */
package com.truizlop.fabreveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class FABRevealLayout extends RelativeLayout {
    private OnRevealChangeListener listener;

    public FABRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(2).setVisibility(GONE);
        getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reveal(true);
            }
        });
    }

    public void setOnRevealChangeListener(OnRevealChangeListener revealListener) {
        listener = revealListener;
    }

    /** Shows the main view and the button again. */
    public void revealMainView() {
        // The library also has revealSecondaryView; here only a tap on the button shows the
        // secondary view.
        reveal(false);
    }

    private void reveal(boolean secondary) {
        getChildAt(0).setVisibility(secondary ? GONE : VISIBLE);
        getChildAt(1).setVisibility(secondary ? GONE : VISIBLE);
        getChildAt(2).setVisibility(secondary ? VISIBLE : GONE);
        if (listener == null) return;
        if (secondary) listener.onSecondaryViewAppeared(this, getChildAt(2));
        else listener.onMainViewAppeared(this, getChildAt(1));
    }
}
