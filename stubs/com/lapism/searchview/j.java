/* Stand-in for com.lapism.searchview (not served by any registry): a row of the history list was
 * picked. */
package com.lapism.searchview;

import android.view.View;

public interface j {
    void a(View view, int position);
}
