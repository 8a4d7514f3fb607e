/* Stand-in for com.lapism.searchview (not served by any registry): query listener; a(query) on
 * submit, b(text) when the text changes. */
package com.lapism.searchview;

public interface af {
    boolean a(String query);

    boolean b(String text);
}
