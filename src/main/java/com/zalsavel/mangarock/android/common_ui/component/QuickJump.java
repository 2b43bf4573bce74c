/*
 * Builds a flat, clickable card with a background image plus an optional badge, title and action
 * icon, all read from the QuickJump XML attributes. The background is a Thumbnail fed either a
 * drawable or a URL, while the three optional views are hidden when given no content.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public class QuickJump extends CardView {

    private Thumbnail backgroundImage;

    public QuickJump(Context context) {
        this(context, null);
    }

    public QuickJump(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickJump(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Make this clickable
        setClickable(true);

        // Render flat
        setCardElevation(0);

        // Render background image
        inflate(getContext(), R.layout.merge_quick_jump, this);
        // Kept as a field because both background setters target it; the other views are looked up
        // on each call.
        backgroundImage = (Thumbnail) findViewById(R.id.img_background_card);

        // Init UI
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuickJump);
        // Missing attributes yield null, so the matching views start hidden.
        setTextBadge(typedArray.getString(R.styleable.QuickJump_quick_text_badge));
        setTextTitle(typedArray.getString(R.styleable.QuickJump_quick_text_title));
        setIconAction(typedArray.getDrawable(R.styleable.QuickJump_quick_icon_action));
        setCardBackgroundDrawable(typedArray.getDrawable(R.styleable.QuickJump_quick_icon_background));
        typedArray.recycle();
    }

    /**
     * Null or empty text hides the badge; otherwise only the text is set.
     */
    public void setTextBadge(CharSequence text) {
        if (text == null || text.length() == 0) {
            findViewById(R.id.text_badge_quick_jump).setVisibility(GONE);
        } else {
            ((TextView) findViewById(R.id.text_badge_quick_jump)).setText(text);
        }
    }

    public void setTextTitle(CharSequence text) {
        if (text == null || text.length() == 0) {
            findViewById(R.id.text_title_quick_jump).setVisibility(GONE);
        } else {
            ((TextView) findViewById(R.id.text_title_quick_jump)).setText(text);
        }
    }

    /**
     * Null hides the action icon; otherwise only the image is replaced.
     */
    public void setIconAction(Drawable drawable) {
        if (drawable == null) {
            findViewById(R.id.img_icon_quick_jump).setVisibility(GONE);
        } else {
            ((ImageView) findViewById(R.id.img_icon_quick_jump)).setImageDrawable(drawable);
        }
    }

    public void setCardBackgroundDrawable(Drawable drawable) {
        backgroundImage.setImageDrawable(drawable);
    }

    /**
     * Hands the URL to the Thumbnail that serves as the card background.
     */
    public void setImageUrl(String url) {
        backgroundImage.setImageUrl(url);
    }
}
