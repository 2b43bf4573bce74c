/*
 * Binds the four MainActivity view fields marked @Bind and clears them again. bind runs the parent
 * binder first, then looks up each view by id in the source and casts it to the field's type.
 * unbind runs the parent first and then nulls the same four fields. The toolbar id comes from a
 * different R class than the other three ids.
 */
package com.zalsavel.mangarock.android.screens_v3.main;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class MainActivity$$ViewBinder<T extends MainActivity> extends MainSourceActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView takes the quoted field description so that a failed lookup can name the
        // field; each id is passed twice, once for the lookup and once for the cast.
        target.mBottomNavigationView = (BottomNavigationView) finder.castView((View) finder.findRequiredView(source, R.id.bottom_bar, "field 'mBottomNavigationView'"), R.id.bottom_bar, "field 'mBottomNavigationView'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, com.zalsavel.mangarock.android.R.id.toolbar, "field 'mToolbar'"), com.zalsavel.mangarock.android.R.id.toolbar, "field 'mToolbar'");
        target.mAppBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'"), R.id.app_bar, "field 'mAppBarLayout'");
        target.mBottomContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_container, "field 'mBottomContainer'"), R.id.bottom_container, "field 'mBottomContainer'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mBottomNavigationView = null;
        target.mToolbar = null;
        target.mAppBarLayout = null;
        target.mBottomContainer = null;
    }
}
