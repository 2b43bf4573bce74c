/*
 * Inflates the full end-of-chapter layout: a title, two containers, six thumbnails, a "more" row
 * and an action button. Each setter writes text, a listener or visibility straight to one child
 * view that was looked up once in the constructor.
 */
package com.zalsavel.mangarock.android.common_ui.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

/**
 * Every abstract method of the base class is backed here by a real view, including the second
 * container.
 */
public class LastChapterReached extends LastChapterBase {

    private ImageView thumb1;
    private ImageView thumb2;
    private ImageView thumb3;
    private ImageView thumb4;
    private ImageView thumb5;
    private ImageView thumb6;
    private TextView titleView;
    private View container1;
    private View container2;
    private View moreContainer;
    private TextView moreTextView;
    private Button actionButton;

    public LastChapterReached(Context context) {
        this(context, null);
    }

    public LastChapterReached(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LastChapterReached(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The merge layout is inflated into this view before the lookups below, which search this
        // view's own children.
        inflate(context, R.layout.merge_last_chapter_reached, this);
        setOrientation(LinearLayout.VERTICAL);

        titleView = (TextView) findViewById(R.id.last_title);
        container1 = findViewById(R.id.last_container_1);
        container2 = findViewById(R.id.last_container_2);
        thumb1 = (ImageView) findViewById(R.id.last_thumb_1);
        thumb2 = (ImageView) findViewById(R.id.last_thumb_2);
        thumb3 = (ImageView) findViewById(R.id.last_thumb_3);
        thumb4 = (ImageView) findViewById(R.id.last_thumb_4);
        thumb5 = (ImageView) findViewById(R.id.last_thumb_5);
        thumb6 = (ImageView) findViewById(R.id.last_thumb_6);
        moreTextView = (TextView) findViewById(R.id.last_text_more);
        moreContainer = findViewById(R.id.last_more_container);
        // All twelve references are filled once here and reused by every setter; none are looked
        // up again later.
        actionButton = (Button) findViewById(R.id.last_button_action);
    }

    @Override
    public final View[] getThumbViews() {
        // A new array is built on every call, in thumbnail order 1 to 6, so index 0 is always
        // last_thumb_1 and callers can change it without affecting this view.
        return new View[]{
            thumb1,
            thumb2,
            thumb3,
            thumb4,
            thumb5,
            thumb6,
        };
    }


    @Override
    public void setButtonActionTitle(CharSequence buttonText) {
        actionButton.setText(buttonText);
    }

    @Override
    public void setOnButtonActionClickListener(OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    @Override
    public void setTextTitle(CharSequence textTitle) {
        titleView.setText(textTitle);
    }

    @Override
    public void setTextMore(CharSequence text) {
        moreTextView.setText(text);
    }

    @Override
    public void setVisibleMore(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden container frees its space and the views below it
        // move up.
        moreContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibleContainer1(boolean visible) {
        container1.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibleContainer2(boolean visible) {
        container2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
