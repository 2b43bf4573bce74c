/*
 * Builds a card row for a restorable item, with a title, a trash icon and an action button from a
 * merged layout. Each setter forwards to one of these three views, and each text setter comes as a
 * CharSequence and a string-resource overload. Corner radius and elevation are fixed in the
 * constructor from dimension resources.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

public class RestoreItemView extends CardView {

    private TextView titleView;
    private ImageView iconView;
    private Button actionButton;

    public RestoreItemView(Context context) {
        this(context, null);
    }

    public RestoreItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RestoreItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // getDimensionPixelOffset truncates the size, so radius and elevation are whole pixels.
        setRadius(getResources().getDimensionPixelOffset(R.dimen.common_2dp));
        setCardElevation(getResources().getDimensionPixelOffset(R.dimen.common_1dp));
        inflate(context, R.layout.merge_restore_item_view, this);
        titleView = (TextView) findViewById(R.id.restore_title);
        iconView = (ImageView) findViewById(R.id.restore_icon);
        actionButton = (Button) findViewById(R.id.restore_action);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Takes a string resource id; the CharSequence overload takes literal text.
     */
    public void setTitle(@StringRes int title) {
        titleView.setText(title);
    }

    public void setOnIconClickListener(View.OnClickListener onClickListener) {
        iconView.setOnClickListener(onClickListener);
    }

    /**
     * Hidden with GONE, so the icon takes no space while hidden.
     */
    public void setIconTrashVisible(boolean visible) {
        iconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAction(@StringRes int action) {
        actionButton.setText(action);
    }

    public void setAction(CharSequence title) {
        actionButton.setText(title);
    }

    public void setOnActionClickListener(View.OnClickListener onClickListener) {
        actionButton.setOnClickListener(onClickListener);
    }
}
