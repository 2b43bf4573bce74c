/*
 * Attaches BackupRestoreActivity's last-backup text and sync switch fields and its backup and
 * restore click handlers to views found in the given source. Clicks pass through ButterKnife's
 * debouncing listener. unbind nulls both fields but leaves the listeners on their views.
 */
package com.zalsavel.mangarock.android.screens.account;

import android.support.design.R;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BackupRestoreActivity$$ViewBinder<T extends BackupRestoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, and the quoted string names the member
        // in that error.
        view = finder.findRequiredView(source, R.id.txt_last_backup, "field 'mTxtLastBackup'");
        target.mTxtLastBackup = finder.castView(view, R.id.txt_last_backup, "field 'mTxtLastBackup'");
        view = finder.findRequiredView(source, R.id.switch_sync, "field 'mSwitchSync'");
        target.mSwitchSync = finder.castView(view, R.id.switch_sync, "field 'mSwitchSync'");
        view = finder.findRequiredView(source, R.id.btn_backup, "method 'onBackupClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onBackupClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_restore, "method 'onRestoreClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onRestoreClicked(v);
            }
        });
    }

    /**
     * Only fields are reset; the click listeners remain attached.
     */
    @Override public void unbind(T target) {
        target.mTxtLastBackup = null;
        target.mSwitchSync = null;
    }
}
