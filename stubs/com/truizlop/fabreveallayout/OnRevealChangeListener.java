/* Stand-in for com.truizlop.fabreveallayout (not served by any registry): told which view
 * FABRevealLayout now shows. */
package com.truizlop.fabreveallayout;

import android.view.View;

public interface OnRevealChangeListener {
    void onMainViewAppeared(FABRevealLayout layout, View mainView);

    void onSecondaryViewAppeared(FABRevealLayout layout, View secondaryView);
}
