/*
 * A vertical row that shows a chapter name above an error message, on a background color taken
 * from the theme. The constructor inflates a merge layout into this LinearLayout and caches both
 * text views, which the two setters then fill.
 */
package com.zalsavel.mangarock.android.common_ui.download;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

public class DownloadingFailedView extends LinearLayout {
    private TextView nameView;
    private TextView errorView;

    public DownloadingFailedView(Context context) {
        this(context, null);
    }

    public DownloadingFailedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadingFailedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set in code because the merged layout's children are stacked directly into this view.
        setOrientation(VERTICAL);
        inflate(context, R.layout.merge_downloading_failed_view, this);

        nameView = (TextView) findViewById(R.id.downloading_chapter_name);
        errorView = (TextView) findViewById(R.id.downloading_chapter_error);

        TypedArray a = context.obtainStyledAttributes(R.styleable.MRStyle);
        // MRStyle's base color when the theme sets it, otherwise the light base color resource.
        int baseColor = a.getColor(R.styleable.MRStyle_color_Base, ContextCompat.getColor(context, R.color.base_light));
        a.recycle();
        setBackgroundColor(baseColor);
    }

    public void setTextChapterName(CharSequence text) {
        nameView.setText(text);
    }

    public void setTextError(CharSequence text) {
        errorView.setText(text);
    }
}
