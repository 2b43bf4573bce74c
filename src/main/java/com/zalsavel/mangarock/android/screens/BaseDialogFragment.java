/*
 * Base dialog fragment that gives its dialog window a fixed animation style and can show a
 * progress dialog over its activity. The progress dialog is kept in progressDialog and reused
 * while showing, so repeated calls update title and message instead of stacking dialogs.
 */
package com.zalsavel.mangarock.android.screens;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.mikepenz.materialize.R;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

public class BaseDialogFragment extends RxDialogFragment {
    public ProgressDialog progressDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after super, when the DialogFragment has created its dialog and window.
        super.onActivityCreated(savedInstanceState);
        //noinspection ConstantConditions
        getDialog().getWindow().getAttributes().windowAnimations = R.style.base_dialog_fragment_style;
    }

    /**
     * Ids of 0 or less give a null title or message. Nothing is shown when the activity is missing
     * or finishing, and touches outside do not cancel the dialog.
     */
    public final void showProgressDialog(int titleResId, int messageResId) {
        String message;
        if (messageResId > 0) {
            message = getString(messageResId);
        } else {
            message = null;
        }

        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = new ProgressDialog(getActivity(), R.style.MaterialBaseTheme_Light_Dialog);
            }
            progressDialog.setTitle(titleResId > 0 ? getString(titleResId) : null);
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }
}
