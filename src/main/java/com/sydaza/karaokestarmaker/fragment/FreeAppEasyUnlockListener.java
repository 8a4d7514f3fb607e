/*
 * On each click, passes the fixed package name com.example.easyunlock to the fragment's
 * openAppPage.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.view.View;

class FreeAppEasyUnlockListener implements View.OnClickListener {

    final FreeAppFragment fragment;

    FreeAppEasyUnlockListener(final FreeAppFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openAppPage("com.example.easyunlock");
    }
}
