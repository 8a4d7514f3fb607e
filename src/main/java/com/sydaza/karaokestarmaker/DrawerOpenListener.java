package com.sydaza.karaokestarmaker;

import android.support.v4.view.GravityCompat;

/**
 * Opens the drawer from the start edge, which is the left in left-to-right layouts.
 */
class DrawerOpenListener implements com.lapism.searchview.ad {
    final MainActivity activity;
    DrawerOpenListener(MainActivity act){
        activity = act;
    }
    @Override
    public void a() {
        activity.mDrawerLayout.openDrawer(GravityCompat.START);
    }
}
