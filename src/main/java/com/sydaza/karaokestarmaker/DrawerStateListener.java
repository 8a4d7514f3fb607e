/*
 * Rebuilds MainActivity's options menu whenever the navigation drawer opens or closes, so the menu
 * can reflect the drawer state. On opening, it also closes the search view if it is showing.
 */
package com.sydaza.karaokestarmaker;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    final MainActivity activity;
    DrawerStateListener(MainActivity act){
        activity = act;
    }
    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.invalidateOptionsMenu();

        // The null check comes first so isSearchOpen() is never called on a missing searchView.
        if(activity.searchView != null && activity.searchView.isSearchOpen()){
            activity.searchView.close(true);
        }
    }
}
