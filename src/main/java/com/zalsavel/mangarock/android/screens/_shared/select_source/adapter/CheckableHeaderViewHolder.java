/*
 * Holds one header row with a title and a checkbox; the constructor binds both views, and bindData
 * only sets the title text from a SourceHeaderItem.
 */
package com.zalsavel.mangarock.android.screens._shared.select_source.adapter;

import android.support.design.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import zalsavel.BaseViewHolder;
import zalsavel.SourceHeaderItem;

public class CheckableHeaderViewHolder extends BaseViewHolder {

    @Bind(R.id.text)
    TextView mTextView;
    /**
     * Public, and bindData leaves it alone, so its checked state is set outside this class.
     */
    @Bind(R.id.checkbox)
    public CheckBox mCheckBox;

    public CheckableHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bindData(Object baseItem) {
        SourceHeaderItem item = (SourceHeaderItem) baseItem;

        mTextView.setText(item.title);
    }
}
