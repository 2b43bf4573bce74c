/*
 * Shows a rating row of three text views from a merged layout: a score badge, a name and a rating
 * line with a people icon. setNumScore formats the score and picks a red, orange or green badge by
 * range, while the other two setters pass text straight through. The icon is tinted once in the
 * constructor with the theme's muted text color.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

public class MetaRating extends LinearLayout {

    private TextView scoreView;
    private TextView nameView;
    private TextView ratingView;

    public MetaRating(Context context) {
        this(context, null);
    }

    public MetaRating(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MetaRating(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        inflate(context, R.layout.merge_meta_rating, this);
        scoreView = (TextView) findViewById(R.id.meta_rating_score);
        nameView = (TextView) findViewById(R.id.meta_rating_name);
        ratingView = (TextView) findViewById(R.id.meta_rating_sub);

        // Get color
        int muted = ContextCompat.getColor(context, R.color.text_muted_light);
        // The theme's muted color replaces the light-resource default only when the theme defines
        // it.
        TypedArray typedArray = context.obtainStyledAttributes(R.styleable.MRStyle);
        muted = typedArray.getColor(R.styleable.MRStyle_color_TextMuted, muted);
        typedArray.recycle();

        // Set compound drawable
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.vector_ic_people);
        // SRC_IN keeps the icon's shape and fills it with the muted color.
        drawable.setColorFilter(new PorterDuffColorFilter(muted, PorterDuff.Mode.SRC_IN));
        ratingView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Bands use the raw value, not the rounded text: below 5 is red, 5 up to below 8 is orange, 8
     * and above is green. So 4.999 shows "5.00" on a red badge, and 7.5 shows "7.50" on orange.
     * String.format uses the default locale, so the decimal separator can vary.
     */
    public void setNumScore(double numScore) {
        // Set text
        scoreView.setText(String.format("%.2f", numScore));

        // Set background
        if (numScore < 5) {
            scoreView.setBackgroundResource(R.drawable.shape_meta_rating_red);
        } else if (numScore < 8) {
            scoreView.setBackgroundResource(R.drawable.shape_meta_rating_orange);
        } else {
            scoreView.setBackgroundResource(R.drawable.shape_meta_rating_green);
        }
    }

    public void setTextName(CharSequence name) {
        nameView.setText(name);
    }

    public void setTextRating(CharSequence rating) {
        ratingView.setText(rating);
    }
}
