/* Stand-in for the YouTube Android Player API (not served by any registry): why initialization
 * failed, and the dialog that lets the user fix a recoverable cause. */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    /**
     * The library's enum has more results, such as SUCCESS, NETWORK_ERROR and SERVICE_DISABLED.
     */
    SERVICE_MISSING(true), DEVELOPER_KEY_INVALID(false);

    private final boolean recoverable;

    YouTubeInitializationResult(boolean recoverable) {
        this.recoverable = recoverable;
    }

    public boolean isUserRecoverableError() {
        return recoverable;
    }

    /** Offers the YouTube app's store page; the result comes back with requestCode. */
    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        // Its message is the constant's name, not the library's wording.
        return new AlertDialog.Builder(activity)
                .setMessage("YouTube: " + name())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.google.android.youtube")), requestCode);
                    }
                })
                .create();
    }
}
