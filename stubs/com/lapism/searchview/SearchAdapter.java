/* Stand-in for com.lapism.searchview (not served by any registry): where the listener for picks
 * from the list of past searches is declared. */
package com.lapism.searchview;

import android.view.View;

/**
 * Not a RecyclerView adapter, unlike the library's SearchAdapter.
 */
public class SearchAdapter {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
