/*
 * Onboarding screen offering a choice between logging in and skipping. On creation it inflates its
 * layout and binds the two click handlers. Every time it resumes, it checks for a logged-in Parse
 * user; if one exists, it opens the source-selection screen and finishes itself. Login opens
 * AccountActivity with request code 1. Skip asks for confirmation in a dialog whose button actions
 * come from SkipDialogActions and CancelDialogActions.
 */
package com.zalsavel.mangarock.android.screens.onboarding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.R;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.zalsavel.mangarock.android.screens.account.AccountActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.select_source.SelectSourceReactActivity;
import com.parse.ParseUser;

import java.io.Serializable;

import zalsavel.BundleUtils;
import zalsavel.CancelDialogActions;
import android.support.v7.app.AlertDialog;
import zalsavel.SkipDialogActions;

public class OnboardingActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (ParseUser.getCurrentUser() != null) {
            // The params array is empty, so the extras built from it by BundleUtils carry no
            // values.
            Serializable[] params = new Serializable[0];
            Intent intent = new Intent(this, SelectSourceReactActivity.class);
            intent.putExtras(BundleUtils.toBundle(params));
            startActivity(intent);
            // Finishing removes onboarding from the back stack, so pressing back on source
            // selection does not return here.
            finish();
        }
    }

    @OnClick(R.id.onbd_login)
    public void onLoginClick(View view) {
        startActivityWithArgs(1, AccountActivity.class, new Serializable[0]);
    }

    @OnClick(R.id.onbd_skip)
    public void onSkipClick(View view) {
        showSkipDialog();
    }

    private void showSkipDialog() {
        AlertDialog dialog = new AlertDialog
                .Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(R.string.onb_skip_dialog_title)
                .setPositiveButton(R.string.dlg_btn_ok, SkipDialogActions.onPositive(this))
                .setNegativeButton(R.string.cancel, CancelDialogActions.onNegative(this))
                .create();

        dialog.show();

        // getButton is called after show() because the dialog's buttons are only available once it
        // has been shown. The null check covers a dialog without a negative button.
        Button btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (btnNegative != null) {
            final int textColor = 0xFF616161;
            btnNegative.setTextColor(textColor);
        }
    }
}
