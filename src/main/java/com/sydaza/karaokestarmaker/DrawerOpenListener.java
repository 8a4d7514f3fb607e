/*
 * Opens MainActivity's navigation drawer from the start edge when the search view's menu icon is
 * tapped, so mDrawerLayout must already be set.
 */
package com.sydaza.karaokestarmaker;

import android.support.v4.view.GravityCompat;

import com.lapism.searchview.SearchView;

class DrawerOpenListener implements SearchView.OnMenuClickListener {
    final MainActivity activity;
    DrawerOpenListener(MainActivity act){
        activity = act;
    }
    @Override
    public void onMenuClick() {
        activity.mDrawerLayout.openDrawer(GravityCompat.START);
    }
}
