package com.sydaza.karaokestarmaker.fragment;

import android.content.DialogInterface;

class RecordConfirmDialogListener implements DialogInterface.OnClickListener {

    final RecordFragment fragment;

    RecordConfirmDialogListener(final RecordFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // isDeleteConfirmed must be set before folding, so the folded-back handler deletes the
        // record.
        fragment.isDeleteConfirmed = true;
        fragment.foldDetails();
    }
}
