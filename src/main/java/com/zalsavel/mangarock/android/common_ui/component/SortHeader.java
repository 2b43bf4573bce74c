/*
 * Builds a header row with a title, a subtitle and a sort-by label, all hidden until set.
 * setTitleText and setSortByText show their view on any call, while setSubTitleText shows its view
 * only for non-empty text; none of the setters hides a view once shown.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

public class SortHeader extends RelativeLayout {

    private TextView titleView;
    private TextView subTitleView;
    private TextView sortByView;

    public SortHeader(Context context) {
        this(context, null);
    }

    public SortHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.merge_sort_header, this);
        titleView = (TextView) findViewById(R.id.sort_title);
        subTitleView = (TextView) findViewById(R.id.sort_sub_title);
        sortByView = (TextView) findViewById(R.id.sort_by);
        // Start hidden so each view appears only after its setter runs.
        titleView.setVisibility(GONE);
        sortByView.setVisibility(GONE);
        subTitleView.setVisibility(GONE);
    }

    public void setSortByText(CharSequence text) {
        sortByView.setVisibility(VISIBLE);
        sortByView.setText(text);
    }

    public void setTitleText(CharSequence text) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(text);
    }

    public void setSubTitleText(CharSequence text) {
        // Null or empty text leaves the subtitle as it was: hidden if never set, or still showing
        // its earlier text.
        if (!TextUtils.isEmpty(text)) {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.setText(text);
        }
    }

    /**
     * The listener goes on the sort-by label only.
     */
    public void setOnSortByClickListener(View.OnClickListener onClickListener) {
        sortByView.setOnClickListener(onClickListener);
    }
}
