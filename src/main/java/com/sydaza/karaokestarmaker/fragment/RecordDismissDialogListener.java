/*
 * Dialog button handler that only dismisses the dialog. Unlike RecordConfirmDialogListener, it
 * leaves isDeleteConfirmed unset and does not fold, so no record is deleted.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.content.DialogInterface;

class RecordDismissDialogListener implements DialogInterface.OnClickListener {

    final RecordFragment fragment;

    RecordDismissDialogListener(final RecordFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
