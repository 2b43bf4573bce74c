/*
 * Builds an elevated card with an icon, title, subtitle and action button, colored from the
 * theme's base color. The constructor reads the SimpleCardView XML attributes and passes each
 * through its setter, so layouts and code share one rule: the two text views and the button are
 * shown only for non-empty text and hidden otherwise, while the icon takes any drawable.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

public class SimpleCardView extends CardView {

    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private Button actionButton;

    public SimpleCardView(Context context) {
        this(context, null);
    }

    public SimpleCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Set elevation
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.common_1dp));

        // Set background from the theme's base color
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so a reference in the theme is followed and data holds the final
        // color value.
        context.getTheme().resolveAttribute(R.attr.color_Base, typedValue, true);
        setCardBackgroundColor(typedValue.data);

        // Make the content
        inflate(getContext(), R.layout.merge_simple_card, this);
        iconView = (ImageView) findViewById(R.id.simple_card_icon);
        titleView = (TextView) findViewById(R.id.simple_card_title);
        subtitleView = (TextView) findViewById(R.id.simple_card_subtitle);
        actionButton = (Button) findViewById(R.id.simple_card_action);

        // Get attrs from XML
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleCardView);
        // Absent attributes give null, which hides the button, title and subtitle from the start.
        setActionText(typedArray.getString(R.styleable.SimpleCardView_simple_card_action));
        setTitleText(typedArray.getString(R.styleable.SimpleCardView_simple_card_title));
        setSubTitleText(typedArray.getString(R.styleable.SimpleCardView_simple_card_subtitle));
        setCardIconDrawable(typedArray.getDrawable(R.styleable.SimpleCardView_simple_card_icon));
        typedArray.recycle();
    }

    /**
     * Visibility is set both ways, so the button can be hidden and shown again; null and empty
     * text both hide it.
     */
    public void setActionText(CharSequence text) {
        if (text == null || text.length() == 0) {
            actionButton.setVisibility(GONE);
        } else {
            actionButton.setVisibility(VISIBLE);
            actionButton.setText(text);
        }
    }

    public void setTitleText(CharSequence text) {
        if (text == null || text.length() == 0) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(text);
        }
    }

    public void setSubTitleText(CharSequence text) {
        if (text == null || text.length() == 0) {
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(text);
        }
    }

    public void setCardIconDrawable(Drawable drawable) {
        // Null clears the image but leaves the icon view visible, unlike the text setters.
        iconView.setImageDrawable(drawable);
    }

    public void setOnActionClickListener(View.OnClickListener onClickListener) {
        actionButton.setOnClickListener(onClickListener);
    }
}
