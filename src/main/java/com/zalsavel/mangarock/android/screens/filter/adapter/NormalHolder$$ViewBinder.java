/*
 * Binds NormalHolder's three GridLayoutRadioGroup fields to views found by id inside the given
 * source view. It also wires the view-all button to onViewAllClick through a ButterKnife
 * DebouncingOnClickListener. findRequiredView fails when an id is absent, so the layout must
 * contain all four ids. unbind clears only the three group fields. The click listener stays
 * attached to the button view.
 */
package com.zalsavel.mangarock.android.screens.filter.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.views.GridLayoutRadioGroup;

public class NormalHolder$$ViewBinder<T extends NormalHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView checks that the found view really is a GridLayoutRadioGroup and names the field
        // in its failure message.
        target.mSourcesGroup = (GridLayoutRadioGroup) finder.castView(finder.findRequiredView(source, R.id.rv_filter_sources, "field 'mSourcesGroup'"), R.id.rv_filter_sources, "field 'mSourcesGroup'");
        target.mStatusGroup = (GridLayoutRadioGroup) finder.castView(finder.findRequiredView(source, R.id.rv_filter_status, "field 'mStatusGroup'"), R.id.rv_filter_status, "field 'mStatusGroup'");
        target.mSortOptionGroup = (GridLayoutRadioGroup) finder.castView(finder.findRequiredView(source, R.id.rv_filter_sorts, "field 'mSortOptionGroup'"), R.id.rv_filter_sorts, "field 'mSortOptionGroup'");
        View view;
        // The button is looked up only to attach the listener. No field keeps a reference to it.
        view = finder.findRequiredView(source, R.id.ib_filter_viewall, "method 'onViewAllClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewAllClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mSourcesGroup = null;
        target.mStatusGroup = null;
        target.mSortOptionGroup = null;
    }
}
