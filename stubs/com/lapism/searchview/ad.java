/* Stand-in for com.lapism.searchview (not served by any registry): listener for the menu button. */
package com.lapism.searchview;

public interface ad {
    void a();
}
