/*
 * Generated ButterKnife binder that fills the activity's mToolbar from the toolbar view and clears
 * it again on unbind.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

@SuppressWarnings("all")
public class SingleListWallpaperActivity$$ViewBinder<T extends SingleListWallpaperActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws when the id is missing, naming the field in its message, and
        // castView checks that the view is a Toolbar.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    @Override public void unbind(T target) {
        
        target.mToolbar = null;
    }
}
