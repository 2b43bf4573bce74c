/*
 * Connects an AnimationReceiveRockView to the child views of its inflated layout. bind looks up
 * each id under the source view, stores the result in the matching package-private field of the
 * target and attaches the click handlers, while unbind clears those same fields. Every lookup is
 * required, so bind has to run after the layout has been inflated. The descriptive strings name
 * the field and method to report when an id is missing.
 */
package com.zalsavel.mangarock.android.views.wheel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class AnimationReceiveRockView$$ViewBinder<T extends AnimationReceiveRockView> implements ButterKnife.ViewBinder<T> {
    /**
     * Fields that need a concrete type (ImageView, TextView) go through castView, which reports
     * the field name on a type mismatch. Plain View fields are cast directly. The one view
     * variable is reused for each lookup in turn.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.background, "field 'mBackground' and method 'onHideClick'");
        target.mBackground = (View) view;
        // Both background and btnContinue send their clicks to onHideClick through a debouncing
        // listener, so a burst of quick taps does not queue several hide calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onHideClick();
            }
        });
        view = finder.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
        target.mViewContainer = (View) view;
        view = finder.findRequiredView(source, R.id.rock_info_container, "field 'mRockInfoContainer'");
        target.mRockInfoContainer = (View) view;
        view = finder.findRequiredView(source, R.id.primary_text, "field 'mPrimaryText'");
        target.mPrimaryText = finder.castView(view, R.id.primary_text, "field 'mPrimaryText'");
        view = finder.findRequiredView(source, R.id.primary_bg, "field 'mPrimaryInfoBg'");
        target.mPrimaryInfoBg = finder.castView(view, R.id.primary_bg, "field 'mPrimaryInfoBg'");
        view = finder.findRequiredView(source, R.id.primary_icon, "field 'mPrimaryIcon'");
        target.mPrimaryIcon = finder.castView(view, R.id.primary_icon, "field 'mPrimaryIcon'");
        view = finder.findRequiredView(source, R.id.primary_info_bg_shadow, "field 'mPrimaryInfoBgShadow'");
        target.mPrimaryInfoBgShadow = finder.castView(view, R.id.primary_info_bg_shadow, "field 'mPrimaryInfoBgShadow'");
        view = finder.findRequiredView(source, com.zalsavel.mangarock.android.R.id.ad_container, "field 'mAdContainer'");
        target.mAdContainer = (View) view;
        view = finder.findRequiredView(source, R.id.secondary_text, "field 'mSecondaryText'");
        target.mSecondaryText = finder.castView(view, R.id.secondary_text, "field 'mSecondaryText'");
        view = finder.findRequiredView(source, R.id.ad_directed_parent, "field 'mNativeAdContainer'");
        target.mNativeAdContainer = (View) view;
        view = finder.findRequiredView(source, R.id.btnContinue, "field 'mBtnContinue' and method 'onHideClick'");
        target.mBtnContinue = (View) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onHideClick();
            }
        });
        view = finder.findRequiredView(source, R.id.delay_container, "field 'mDelayContainer'");
        target.mDelayContainer = (View) view;
    }

    /**
     * Nulls the same twelve fields bind assigned, so the target no longer holds the layout's
     * views. The click listeners set on the views themselves are left in place.
     */
    @Override public void unbind(T target) {
        target.mBackground = null;
        target.mViewContainer = null;
        target.mRockInfoContainer = null;
        target.mPrimaryText = null;
        target.mPrimaryInfoBg = null;
        target.mPrimaryIcon = null;
        target.mPrimaryInfoBgShadow = null;
        target.mAdContainer = null;
        target.mSecondaryText = null;
        target.mNativeAdContainer = null;
        target.mBtnContinue = null;
        target.mDelayContainer = null;
    }
}
