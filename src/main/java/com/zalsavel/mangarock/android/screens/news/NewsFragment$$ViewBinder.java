/*
 * Assigns NewsFragment's four view fields from an inflated view and clears them again. bind finds
 * each view by resource id with findRequiredView and casts it to the field's type. The description
 * string names the field. unbind nulls all four fields so the fragment drops its view references.
 * The ids match the @Bind annotations on NewsFragment.
 */
package com.zalsavel.mangarock.android.screens.news;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, so the inflated layout must contain all
        // four views.
        view = (View) finder.findRequiredView(source, 2131689802, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, 2131689802, "field 'mRecyclerView'");

        view = (View) finder.findRequiredView(source, 2131689708, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) finder.castView(view, 2131689708, "field 'mProgressBar'");

        view = (View) finder.findRequiredView(source, 2131689791, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, 2131689791, "field 'mSwipeRefreshLayout'");

        view = (View) finder.findRequiredView(source, 2131689801, "field 'mEmptyContainer'");
        target.mEmptyContainer = (FrameLayout) finder.castView(view, 2131689801, "field 'mEmptyContainer'");
    }

    @Override
    public void unbind(T target) {
        // After this, any use of these fields before the next bind throws a NullPointerException.
        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mSwipeRefreshLayout = null;
        target.mEmptyContainer = null;
    }
}
