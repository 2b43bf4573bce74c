/*
 * Attaches AccountActivity's toolbar field and its Facebook, Twitter and email button handlers to
 * views looked up in the given source. bind must run before the activity touches mToolbar. Each
 * click goes through ButterKnife's debouncing listener before reaching the activity method. unbind
 * only clears the field.
 */
package com.zalsavel.mangarock.android.screens.account;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and the quoted text names the member in
        // that error.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.btn_facebook, "method 'onBtnFacebookClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onBtnFacebookClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_twitter, "method 'onBtnTwitterClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onBtnTwitterClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_email, "method 'onBtnEmailClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onBtnEmailClicked(v);
            }
        });
    }

    /**
     * Only the field is cleared; the click listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
    }
}
