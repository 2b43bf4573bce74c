/*
 * Lays out a horizontal button from a merged layout: a center label with an optional image and
 * progress spinner on each side. The constructor reads the OverlayButton XML attributes and sends
 * each through its public setter, so XML and code follow the same show-or-hide rules. Images hide
 * when given null, spinners show only on true, and the label takes any text.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

public class OverlayButton extends LinearLayout {

    // Texts
    private TextView centerText;

    // Images
    private ImageView leftImage;
    private ImageView rightImage;

    // Progress
    private ProgressBar leftProgress;
    private ProgressBar rightProgress;

    public OverlayButton(Context context) {
        this(context, null);
    }

    public OverlayButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        inflate(context, R.layout.merge_overlay_buttons, this);
        centerText = (TextView) findViewById(R.id.over_text_center);
        leftImage = (ImageView) findViewById(R.id.over_image_left);
        rightImage = (ImageView) findViewById(R.id.over_image_right);
        leftProgress = (ProgressBar) findViewById(R.id.over_progress_left);
        rightProgress = (ProgressBar) findViewById(R.id.over_progress_right);

        // Absent attributes yield null drawables, false flags and null text, so an unconfigured
        // button shows only an empty center label.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OverlayButton);
        setLeftDrawable(typedArray.getDrawable(R.styleable.OverlayButton_icon_left));
        setRightDrawable(typedArray.getDrawable(R.styleable.OverlayButton_icon_right));
        setShowProgressLeft(typedArray.getBoolean(R.styleable.OverlayButton_progress_left, false));
        setShowPressRight(typedArray.getBoolean(R.styleable.OverlayButton_progress_right, false));
        setTextCenter(typedArray.getText(R.styleable.OverlayButton_text_center));
        typedArray.recycle();
    }

    public void setShowProgressLeft(boolean show) {
        // GONE rather than INVISIBLE, so a hidden spinner gives up its space in the row.
        leftProgress.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Same rule as setShowProgressLeft, applied to the right spinner.
     */
    public void setShowPressRight(boolean show) {
        rightProgress.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTextCenter(CharSequence text) {
        centerText.setText(text);
    }

    /**
     * Null hides the left image and frees its space; a drawable shows it again, so the image can
     * be toggled any number of times.
     */
    public void setLeftDrawable(Drawable drawable) {
        if (drawable == null) {
            leftImage.setVisibility(GONE);
        } else {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageDrawable(drawable);
        }
    }

    public void setRightDrawable(Drawable drawable) {
        if (drawable == null) {
            rightImage.setVisibility(GONE);
        } else {
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageDrawable(drawable);
        }
    }
}
