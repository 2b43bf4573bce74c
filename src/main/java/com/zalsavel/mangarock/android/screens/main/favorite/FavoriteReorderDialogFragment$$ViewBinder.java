/*
 * Wires the two views of FavoriteReorderDialogFragment's layout into its public fields and clears
 * them again. bind looks each view up by id in the source, casts it to the field's type and stores
 * it on the target. unbind nulls both fields, so they hold views only between the two calls.
 */
package com.zalsavel.mangarock.android.screens.main.favorite;

import android.view.View;

import butterknife.ButterKnife;
import com.zalsavel.mangarock.android.app.R;

public class FavoriteReorderDialogFragment$$ViewBinder<T extends com.zalsavel.mangarock.android.screens.main.favorite.FavoriteReorderDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.radio_group_sort_by, "field 'mRadioGroupSortBy'");
        target.mRadioGroupSortBy = finder.castView(view, R.id.radio_group_sort_by, "field 'mRadioGroupSortBy'");
        view = finder.findRequiredView(source, R.id.switch_group_by_sources, "field 'mSwitchGroupBySources'");
        target.mSwitchGroupBySources = finder.castView(view, R.id.switch_group_by_sources, "field 'mSwitchGroupBySources'");
    }

    @Override
    public void unbind(T target) {
        target.mRadioGroupSortBy = null;
        target.mSwitchGroupBySources = null;
    }
}
