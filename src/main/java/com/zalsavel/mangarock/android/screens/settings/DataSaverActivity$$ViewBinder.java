/*
 * Binds DataSaverActivity's toolbar from the layout on bind and clears the reference on unbind;
 * bind fails if the layout has no view with the toolbar id.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class DataSaverActivity$$ViewBinder<T extends DataSaverActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
    }
}
