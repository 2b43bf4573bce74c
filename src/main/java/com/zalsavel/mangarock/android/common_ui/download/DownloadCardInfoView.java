/*
 * A rounded, slightly raised card that shows a title, an optional description and an action label,
 * each set as text by its caller. The constructor inflates a merge layout into the card itself and
 * caches the three text views, so each setter afterwards writes straight to one of them.
 */
package com.zalsavel.mangarock.android.common_ui.download;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

public class DownloadCardInfoView extends CardView {
    private TextView titleView;
    private TextView descriptionView;
    private TextView actionView;

    public DownloadCardInfoView(Context context) {
        this(context, null);
    }

    public DownloadCardInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadCardInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRadius(getResources().getDimensionPixelOffset(R.dimen.common_2dp));
        setCardElevation(getResources().getDimensionPixelOffset(R.dimen.common_1dp));
        inflate(getContext(), R.layout.merge_download_card_detail_view, this);

        titleView = (TextView) findViewById(R.id.download_card_title);
        descriptionView = (TextView) findViewById(R.id.download_card_description);
        actionView = (TextView) findViewById(R.id.download_card_action);
    }

    public void setTextTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTextSubTitle(CharSequence subTitle) {
        // An empty or null subtitle collapses the description with GONE so it takes no space, and
        // any non-empty text shows it again.
        boolean shouldHide = TextUtils.isEmpty(subTitle);
        descriptionView.setVisibility(shouldHide ? GONE : VISIBLE);
        descriptionView.setText(subTitle);
    }

    public void setTextAction(CharSequence action) {
        actionView.setText(action);
    }
}
