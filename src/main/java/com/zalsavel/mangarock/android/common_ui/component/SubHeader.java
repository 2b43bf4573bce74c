/*
 * Builds a sub-header from a merged layout with a title and an action button that stays hidden
 * until it gets non-empty text.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

public class SubHeader extends FrameLayout {

    private TextView titleView;
    private Button actionButton;

    public SubHeader(Context context) {
        this(context, null);
    }

    public SubHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.merge_sub_header, this);
        titleView = (TextView) findViewById(R.id.title);
        actionButton = (Button) findViewById(R.id.action);
        // Hidden from the start, so a header without action text shows only its title.
        actionButton.setVisibility(GONE);
    }

    public void setActionText(CharSequence text) {
        // Null or empty text leaves the button as it is, hidden unless an earlier call showed it.
        if (!TextUtils.isEmpty(text)) {
            actionButton.setVisibility(VISIBLE);
            actionButton.setText(text);
        }
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * A listener can be set while the button is hidden; it receives taps only once setActionText
     * has made the button visible.
     */
    public void setOnActionClickListener(View.OnClickListener onClickListener) {
        actionButton.setOnClickListener(onClickListener);
    }
}
