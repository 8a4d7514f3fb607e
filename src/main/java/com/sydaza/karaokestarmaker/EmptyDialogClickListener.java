/*
 * Dialog button handler for PlayerActivity whose click body is empty, so the button runs no app
 * code.
 */
package com.sydaza.karaokestarmaker;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener{
    final PlayerActivity activity;
    EmptyDialogClickListener(PlayerActivity act){
        activity=act;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
