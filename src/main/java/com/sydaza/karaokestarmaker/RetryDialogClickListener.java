/*
 * Dialog button handler that re-runs PlayerActivity's permission check over its stored permissions
 * array, with request code 0.
 */
package com.sydaza.karaokestarmaker;

import android.content.DialogInterface;

class RetryDialogClickListener implements DialogInterface.OnClickListener{
    final PlayerActivity activity;
    RetryDialogClickListener(PlayerActivity act){
        activity=act;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.checkPermissions(activity.permissions, 0);
    }

}
