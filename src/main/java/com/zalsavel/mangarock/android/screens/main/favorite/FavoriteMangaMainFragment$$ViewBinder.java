/*
 * Attaches the tab layout and the view pager of FavoriteMangaMainFragment by their view ids, and
 * clears both references when the views are unbound.
 */
package com.zalsavel.mangarock.android.screens.main.favorite;

import android.view.View;

import butterknife.ButterKnife;

public class FavoriteMangaMainFragment$$ViewBinder<T extends FavoriteMangaMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the given field description if the id is missing from the
        // inflated layout.
        target.mTabLayout = finder.castView((View) finder.findRequiredView(source, 2131689705, "field 'mTabLayout'"), 2131689705, "field 'mTabLayout'");
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, 2131689706, "field 'mViewPager'"), 2131689706, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
