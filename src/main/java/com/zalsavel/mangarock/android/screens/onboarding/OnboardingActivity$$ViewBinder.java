/*
 * Attaches click handling for OnboardingActivity. The login and skip views are found by id, and
 * each gets a debouncing listener that calls onLoginClick or onSkipClick with the clicked view. No
 * view fields are stored, so unbind has nothing to clear.
 */
package com.zalsavel.mangarock.android.screens.onboarding;

import android.support.design.R;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OnboardingActivity$$ViewBinder<T extends OnboardingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.onbd_login, "method 'onLoginClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLoginClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.onbd_skip, "method 'onSkipClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSkipClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {}
}
