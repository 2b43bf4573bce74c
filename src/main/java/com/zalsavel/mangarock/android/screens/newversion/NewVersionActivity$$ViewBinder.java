/*
 * Wires the new-version screen's layout to its activity. bind looks up each required view by id,
 * casts it into the matching activity field, and attaches debounced click listeners that forward
 * taps to the activity's handlers. unbind clears the same fields so the activity no longer holds
 * the views.
 */
package com.zalsavel.mangarock.android.screens.newversion;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.views.step_indicator.VerticalStepIndicator;

@SuppressWarnings("ALL")
public class NewVersionActivity$$ViewBinder<T extends NewVersionActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView carries a description string naming the field, and the method where
     * one exists, so a missing id reports which binding failed.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTxtVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.versionName, "field 'mTxtVersion'"), R.id.versionName, "field 'mTxtVersion'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.readMore, "field 'mButtonReadMore' and method 'onReadMoreClicked'");
        target.mButtonReadMore = (Button) finder.castView(view, R.id.readMore, "field 'mButtonReadMore'");
        // The same view object found above gets the listener, so the field and the click handler
        // always refer to one widget.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public final void doClick(View v) {
                target.onReadMoreClicked(v);
            }
        });
        target.mTxtChangeLog = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.changeLogs, "field 'mTxtChangeLog'"), R.id.changeLogs, "field 'mTxtChangeLog'");
        view = (View) finder.findRequiredView(source, R.id.ignore, "field 'mTxtIgnore' and method 'onIgnoreVersionClicked'");
        target.mTxtIgnore = (TextView) finder.castView(view, R.id.ignore, "field 'mTxtIgnore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public final void doClick(View v) {
                target.onIgnoreVersionClicked(v);
            }
        });
        // Three required step views are collected in a fixed order (step1, step2, step3), so index
        // 0 to 2 in the activity match the screen's top-to-bottom steps.
        target.mStepIndicators = ButterKnife.Finder.arrayOf(new VerticalStepIndicator[]{(VerticalStepIndicator) finder.findRequiredView(source, R.id.step1, "field 'mStepIndicators'"),
                (VerticalStepIndicator) finder.findRequiredView(source, R.id.step2, "field 'mStepIndicators'"),
                (VerticalStepIndicator) finder.findRequiredView(source, R.id.step3, "field 'mStepIndicators'")});
    }

    /**
     * Only the fields set in bind are cleared; the click listeners stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.mTxtVersion = null;
        target.mButtonReadMore = null;
        target.mTxtChangeLog = null;
        target.mTxtIgnore = null;
        target.mStepIndicators = null;
    }
}
