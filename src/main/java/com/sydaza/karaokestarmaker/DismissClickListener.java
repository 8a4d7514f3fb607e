/*
 * Dialog button handler whose click body is empty, so pressing the button runs no MainActivity
 * code.
 */
package com.sydaza.karaokestarmaker;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
    final MainActivity activity;
    DismissClickListener(MainActivity act){
        activity=act;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
