/*
 * Error dialog fragment showing only a message, with no title, and a single OK button whose
 * listener comes from ErrorDialogListeners for this fragment.
 */
package com.zalsavel.mangarock.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.R;

import com.zalsavel.mangarock.android.screens.BaseDialogFragment;

import zalsavel.ErrorDialogListeners;
import android.support.v7.app.AlertDialog;

public class NABErrorDialog extends BaseDialogFragment {
    private String message;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        // OK sits in the negative button slot and uses the ok string from the support design
        // resources.
        builder.setMessage(message)
                .setNegativeButton(R.string.ok, ErrorDialogListeners.create(this));
        return builder.create();
    }
}
