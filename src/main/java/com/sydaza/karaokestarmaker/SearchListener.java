/*
 * Routes the search view's text events to MainActivity. A submit runs search with true and closes
 * the view, and any text change opens the view if it is closed.
 */
package com.sydaza.karaokestarmaker;

import com.lapism.searchview.SearchView;

class SearchListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;
    SearchListener(MainActivity act){
        activity = act;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.search(query, true);
        activity.searchView.close();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if(!activity.searchView.isSearchOpen()) {
            activity.searchView.open();
        }
        return false;
    }
}
