/*
 * Row of the source-selection list that shows one SourceCheckboxItem: its name, a recommended
 * label and a checkbox, greyed out when the item's status is DISABLED. On every call, bind first
 * resolves a primary and a muted text color from the current theme, then stores the item and
 * applies its state to the row. The constructor binds the views, so it must run before any bind.
 */
package com.zalsavel.mangarock.android.screens.select_source.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

import zalsavel.BaseHolder;
import zalsavel.ItemState;
import zalsavel.SourceCheckboxItem;
import zalsavel.SourceListItem;

public class SourceCheckboxViewHolder extends BaseHolder {
    @Bind(R.id.checkbox) public CheckBox mCheckBox;
    @Bind(R.id.text) TextView mTextView;
    @Bind(com.zalsavel.mangarock.android.app.R.id.text_recommended) TextView mRecommendedTextView;

    /**
     * Holds the last item passed to bind; null until the first bind.
     */
    SourceCheckboxItem item;
    @Override
    public final void bind(Object object) {
        SourceListItem sourceListItem = (SourceListItem) object;
        Context context = this.itemView.getContext();
        // Both colors come from the MRStyle styleable of the current theme, falling back to the
        // light-theme color resources when the theme leaves the attribute unset; each TypedArray
        // is recycled right after its one read, because a recycled array may not be used again.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(com.zalsavel.mangarock.android.app.R.styleable.MRStyle);
        int textPrimaryColor = obtainStyledAttributes.getColor(34, ContextCompat.getColor(context, com.zalsavel.mangarock.android.app.R.color.text_primary_light));
        obtainStyledAttributes.recycle();
        obtainStyledAttributes = context.obtainStyledAttributes(com.zalsavel.mangarock.android.app.R.styleable.MRStyle);
        int textMutedColor = obtainStyledAttributes.getColor(33, ContextCompat.getColor(context, com.zalsavel.mangarock.android.app.R.color.text_muted_light));
        obtainStyledAttributes.recycle();
            this.item = (SourceCheckboxItem) sourceListItem;
            this.mTextView.setText(this.item.name);
            // The recommended label is visible for items whose selected flag is set and removed
            // from layout (GONE) otherwise.
            this.mRecommendedTextView.setVisibility(this.item.selected ? View.VISIBLE : View.GONE);
            // status must be non-null here. Both branches set the row, checkbox and text enabled
            // flags and the text color, so rebinding the holder to another item overwrites the
            // previous item's look.
            if (this.item.status.equals(ItemState.DISABLED)) {
                this.itemView.setEnabled(false);
                this.mCheckBox.setEnabled(false);
                this.mTextView.setEnabled(false);
                this.mTextView.setTextColor(textMutedColor);
            } else {
                this.itemView.setEnabled(true);
                this.mCheckBox.setEnabled(true);
                this.mTextView.setEnabled(true);
                this.mTextView.setTextColor(textPrimaryColor);
            }
    }

    public SourceCheckboxViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
