/*
 * Shows one source as a plain text row with no selection control: the constructor binds views and
 * wires the info button, and bindData stores the SourceItem, shows its name and recommended label,
 * and enables or greys the row by status.
 */
package com.zalsavel.mangarock.android.screens._shared.select_source.adapter;

import android.content.Context;
import android.support.design.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.lib.model.MangaSourceStatus;

import zalsavel.BaseViewHolder;
import zalsavel.SourceItem;
import zalsavel.TextInfoClickListener;

public class SourceTextViewHolder extends BaseViewHolder {

    public SourceItem item;

    @Bind(R.id.text)
    TextView mTextView;
    @Bind(R.id.btn_info)
    ImageButton mButtonInfo;
    @Bind(R.id.recommended_txt)
    TextView mRecommendedTextView;
    /**
     * Same view as itemView, kept in its own field from the constructor.
     */
    View itemRoot;

    public SourceTextViewHolder(View itemView) {
        super(itemView);
        itemRoot = itemView;

        ButterKnife.bind(this, itemView);
        mButtonInfo.setOnClickListener(TextInfoClickListener.create(this, itemView));

    }

    @Override
    public final void bindData(Object baseItem) {
        SourceItem item = (SourceItem) baseItem;
        Context context = itemView.getContext();
        this.item = item;
        mTextView.setText(item.name);
        mRecommendedTextView.setVisibility(this.item.recommended ? View.VISIBLE : View.GONE);
        // Both branches set the enabled flags and colour, since a recycled holder keeps whatever
        // the previous item left.
        if (item.status.equals(MangaSourceStatus.DISABLED)) {
            itemView.setEnabled(false);
            mTextView.setEnabled(false);
            mTextView.setTextColor(0xFFA0A4AF);

        } else {
            itemView.setEnabled(true);
            mTextView.setEnabled(true);
            mTextView.setTextColor(0xFFFFFFFF);
        }
    }

}
