/*
 * Shows one source as a checkbox row. The constructor binds views and gives the info button a
 * listener built from this holder; bindData stores the SourceItem, shows its name and recommended
 * label, and greys the row out when the source is disabled.
 */
package com.zalsavel.mangarock.android.screens._shared.select_source.adapter;

import android.content.Context;
import android.support.design.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.lib.model.MangaSourceStatus;

import zalsavel.BaseViewHolder;
import zalsavel.CheckboxInfoClickListener;
import zalsavel.SourceItem;

public class SourceCheckboxViewHolder extends BaseViewHolder {
    /**
     * Public and replaced on each bindData, so the info listener, which was given this holder, can
     * reach the item currently shown.
     */
    public SourceItem item;

    @Bind(R.id.text)
    TextView mTextView;
    @Bind(R.id.checkbox)
    public CheckBox mCheckBox;
    @Bind(R.id.btn_info)
    ImageButton mButtonInfo;
    @Bind(R.id.recommended_txt)
    TextView mRecommendedTextView;

    public SourceCheckboxViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mButtonInfo.setOnClickListener(CheckboxInfoClickListener.create(this, itemView));
    }

    @Override
    public final void bindData(Object baseItem) {
        SourceItem item = (SourceItem) baseItem;
        Context context = itemView.getContext();
        this.item = item;
        mTextView.setText(item.name);
        mRecommendedTextView.setVisibility(this.item.recommended ? View.VISIBLE : View.GONE);
        // Both branches set every flag and colour since recycled holders keep old state: a
        // disabled row reused for an enabled source would otherwise stay greyed; status must also
        // be non-null or equals throws.
        if (item.status.equals(MangaSourceStatus.DISABLED)) {
            itemView.setEnabled(false);
            mCheckBox.setEnabled(false);
            mTextView.setEnabled(false);
            mTextView.setTextColor(0xFFA0A4AF);
        } else {
            itemView.setEnabled(true);
            mCheckBox.setEnabled(true);
            mTextView.setEnabled(true);
            mTextView.setTextColor(0xFFFFFFFF);
        }
    }
}
