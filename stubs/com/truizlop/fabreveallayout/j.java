/* Stand-in for com.truizlop.fabreveallayout (not served by any registry): told which view
 * FABRevealLayout now shows. */
package com.truizlop.fabreveallayout;

import android.view.View;

public interface j {
    void a(FABRevealLayout layout, View mainView);

    void b(FABRevealLayout layout, View secondaryView);
}
