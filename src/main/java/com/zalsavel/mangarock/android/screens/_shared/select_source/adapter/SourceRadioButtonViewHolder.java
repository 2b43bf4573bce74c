/*
 * Shows one source as a radio-button row, matching the checkbox row except for the control. The
 * constructor binds views and attaches a RadioInfoClickListener built from this holder; bindData
 * records the SourceItem, shows its name and recommended label, and enables or disables the row by
 * its status.
 */
package com.zalsavel.mangarock.android.screens._shared.select_source.adapter;

import android.content.Context;
import android.support.design.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.lib.model.MangaSourceStatus;

import zalsavel.BaseViewHolder;
import zalsavel.RadioInfoClickListener;
import zalsavel.SourceItem;

public class SourceRadioButtonViewHolder extends BaseViewHolder {
    public SourceItem item;

    @Bind(R.id.text)
    TextView mTextView;
    /**
     * Public, and bindData never sets its checked state, so that is done outside this class.
     */
    @Bind(R.id.radio)
    public RadioButton mRadioButton;
    @Bind(R.id.btn_info)
    ImageButton mButtonInfo;
    @Bind(R.id.recommended_txt)
    TextView mRecommendedTextView;

    public SourceRadioButtonViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mButtonInfo.setOnClickListener(RadioInfoClickListener.create(this, itemView));
    }

    @Override
    public final void bindData(Object baseItem) {
        SourceItem item = (SourceItem) baseItem;
        Context context = itemView.getContext();
        this.item = item;
        mTextView.setText(item.name);
        mRecommendedTextView.setVisibility(this.item.recommended ? View.VISIBLE : View.GONE);
        // Every flag and colour is set on both paths because recycling reuses holders for other
        // items; status must be non-null or equals throws.
        if (item.status.equals(MangaSourceStatus.DISABLED)) {
            itemView.setEnabled(false);
            mRadioButton.setEnabled(false);
            mTextView.setEnabled(false);
            mTextView.setTextColor(0xFFA0A4AF);

        } else {
            itemView.setEnabled(true);
            mRadioButton.setEnabled(true);
            mTextView.setEnabled(true);
            mTextView.setTextColor(0xFFFFFFFF);
        }

    }


}
