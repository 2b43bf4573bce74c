/*
 * Information dialog fragment showing a title and a message with one OK button, whose listener
 * comes from InfoDialogListeners for this fragment.
 */
package com.zalsavel.mangarock.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.R;

import com.zalsavel.mangarock.android.screens.BaseDialogFragment;

import zalsavel.InfoDialogListeners;
import android.support.v7.app.AlertDialog;

public class NABInfoDialog extends BaseDialogFragment {
    private String title;
    private String message;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle(title);
        // The only button is OK, placed in the negative slot and using the ok string from the
        // support design resources.
        builder.setMessage(message)
                .setNegativeButton(R.string.ok, InfoDialogListeners.create(this));
        return builder.create();
    }
}
