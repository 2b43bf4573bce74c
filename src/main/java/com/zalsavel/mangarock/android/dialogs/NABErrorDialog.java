package com.zalsavel.mangarock.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.R;

import com.zalsavel.mangarock.android.screens.BaseDialogFragment;

import zalsavel.ErrorDialogListeners;
import zalsavel.MaterialDialog;

public class NABErrorDialog extends BaseDialogFragment {
    private String message;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Only a message and one OK button in the negative slot, with listeners bound to this
        // fragment. No title is set.
        MaterialDialog.DialogBuilder builder = new MaterialDialog.DialogBuilder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setMessage(message)
                .setNegativeButton(R.string.ok, ErrorDialogListeners.create(this));
        return builder.create();
    }
}
