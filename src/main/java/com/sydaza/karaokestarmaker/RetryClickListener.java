/*
 * Dialog button handler that calls MainActivity.retry() whichever button index is clicked.
 */
package com.sydaza.karaokestarmaker;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener{
    final MainActivity activity;
    RetryClickListener(MainActivity act){
        activity=act;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.retry();
    }
}
