/*
 * Click listener for the player's error dialog that hands the click to
 * PlayerActivity.onBackPressed. It ignores which dialog and which button index fired.
 */
package com.sydaza.karaokestarmaker;

import android.content.DialogInterface;

/**
 * The video could not be played, so OK leaves the player the way the back button does.
 */
class ErrorDialogOkListener implements DialogInterface.OnClickListener{
    final PlayerActivity activity;
    ErrorDialogOkListener(PlayerActivity act){
        activity=act;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.onBackPressed();
    }
}
