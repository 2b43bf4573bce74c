/*
 * ButterKnife binder for DrawerHeaderHolder: bind looks up each view by id in source through the
 * Finder, assigns the holder's fields and attaches click listeners that call the holder's
 * handlers. findRequiredView fails for a missing view, using the description string in its error.
 * unbind nulls the fields but leaves the listeners on the views.
 */
package com.zalsavel.mangarock.android.screens;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DrawerHeaderHolder$$ViewBinder<T extends DrawerHeaderHolder>
implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mAccountSectionContainer = finder.findRequiredView(source, 2131689958, "field 'mAccountSectionContainer'");
        target.mAddAccountSectionContainer = finder.findRequiredView(source, 2131690097, "field 'mAddAccountSectionContainer'");
        // castView converts the found view to the field's type, ImageView here.
        target.mMainAccountAvatar = finder.castView(finder.findRequiredView(source, 2131689957, "field 'mMainAccountAvatar'"), 2131689957, "field 'mMainAccountAvatar'");
        target.mDrawerArrowContainer = finder.findRequiredView(source, 2131690096, "field 'mDrawerArrowContainer'");
        target.mSkipHeaderClickListenerView = finder.findRequiredView(source, 2131690098, "field 'mSkipHeaderClickListenerView'");
        target.mBtnUpgrade = finder.findRequiredView(source, 2131690099, "field 'mBtnUpgrade' and method 'onUpgradeClicked'");
        // DebouncingOnClickListener ignores a click that comes right after another, then calls
        // doClick.
        target.mBtnUpgrade.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public final void doClick(View view) {
                target.onUpgradeClicked(view);
            }
        });
        target.mNewsBadge = finder.castView(finder.findRequiredView(source, 2131690102, "field 'mNewsBadge'"), 2131690102, "field 'mNewsBadge'");
        ((View) finder.findRequiredView(source, 2131690103, "method 'onSettingClicked'")).setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public final void doClick(View view) {
                target.onSettingClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, 2131690101, "method 'onNewsClick'")).setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public final void doClick(View view) {
                target.onNewsClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mAccountSectionContainer = null;
        target.mAddAccountSectionContainer = null;
        target.mMainAccountAvatar = null;
        target.mDrawerArrowContainer = null;
        target.mSkipHeaderClickListenerView = null;
        target.mBtnUpgrade = null;
        target.mNewsBadge = null;
    }
}
