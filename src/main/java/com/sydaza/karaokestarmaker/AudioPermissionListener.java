/*
 * Dialog button handler that asks MainActivity to request the record-audio permission with request
 * code 0, whichever button index arrives.
 */
package com.sydaza.karaokestarmaker;

import android.Manifest;
import android.content.DialogInterface;

class AudioPermissionListener implements DialogInterface.OnClickListener{
    final MainActivity activity;
    AudioPermissionListener(MainActivity act){
        activity=act;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.requestPermission(Manifest.permission.RECORD_AUDIO, 0);
    }
}
