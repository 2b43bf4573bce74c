/*
 * Shows a rate prompt as an AppCompat alert dialog with positive, negative and neutral buttons.
 * The fragment is itself the click and cancel listener, so every button press reaches onClick and
 * a cancel reaches onCancel. The title, message and button texts come from its fields.
 */
package com.zalsavel.mangarock.android.app.ratememaybe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.R;
import android.support.v4.app.DialogFragment;

import android.support.v7.app.AlertDialog;

public class RateMeMaybeFragment extends DialogFragment implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private int titleResId;
    private String positiveText;
    private String negativeText;
    private String neutralText;

    private String title;
    private String message;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        Context context = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        if (titleResId != 0) {
            builder.setTitle(titleResId);
        }
        builder.setTitle(title);
        builder.setMessage(message);

        // All three buttons share this fragment as their listener. onClick tells them apart by
        // which, the DialogInterface.BUTTON_* constant of the pressed button.
        builder.setPositiveButton(positiveText, this);
        builder.setNegativeButton(negativeText, this);
        builder.setNeutralButton(neutralText, this);
        builder.setOnCancelListener(this);
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            // Drop the dismiss message of a retained dialog before its view goes
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }

    @Override
    public void onCancel(final DialogInterface dialog) {

    }
}
