/*
 * Confirmation dialog fragment showing a title, a message and two buttons. Their click listeners
 * are produced for this fragment by ConfirmDialogPositiveListeners and
 * ConfirmDialogNegativeListeners.
 */
package com.zalsavel.mangarock.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.R;

import com.zalsavel.mangarock.android.screens.BaseDialogFragment;

import zalsavel.ConfirmDialogNegativeListeners;
import zalsavel.ConfirmDialogPositiveListeners;
import android.support.v7.app.AlertDialog;

public class NABConfirmDialog extends BaseDialogFragment {
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment style is set here, while onCreateDialog passes its own AppCompat alert
        // theme to the builder.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_Panel);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        // negativeText labels the neutral button slot, not the negative one.
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, ConfirmDialogPositiveListeners.create(this))
                .setNeutralButton(negativeText, ConfirmDialogNegativeListeners.create(this));
        return builder.create();
    }
}
