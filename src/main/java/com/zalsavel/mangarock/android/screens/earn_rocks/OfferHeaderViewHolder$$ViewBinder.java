/*
 * Fills the header holder's two text fields from views looked up by id in the source, and sets
 * them back to null on unbind. Both views are required, so a missing one is reported under the
 * quoted field name.
 */
package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class OfferHeaderViewHolder$$ViewBinder<T extends OfferHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRockAmountTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rock_amount_text_view, "field 'mRockAmountTextView'"), R.id.rock_amount_text_view, "field 'mRockAmountTextView'");
        target.mRockStatusTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rock_status_text_view, "field 'mRockStatusTextView'"), R.id.rock_status_text_view, "field 'mRockStatusTextView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the holder stop referencing the views after unbinding.
        target.mRockAmountTextView = null;
        target.mRockStatusTextView = null;
    }
}
