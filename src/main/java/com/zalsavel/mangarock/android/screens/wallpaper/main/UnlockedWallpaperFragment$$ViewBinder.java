/*
 * Generated ButterKnife binder that adds the no-login container to the fields the base list binder
 * fills in.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

@SuppressWarnings("all")
public class UnlockedWallpaperFragment$$ViewBinder<T extends UnlockedWallpaperFragment> extends BaseWallpaperListFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first and cleared first on unbind. The container needs no cast because
    // its field is a plain View.
    super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.no_login_container, "field 'mNoLoginContainer'");
        target.mNoLoginContainer = view;
    }

    @Override public void unbind(T target) {
    super.unbind(target);
        
        target.mNoLoginContainer = null;
    }
}
