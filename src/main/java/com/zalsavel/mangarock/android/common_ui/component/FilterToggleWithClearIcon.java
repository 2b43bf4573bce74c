/*
 * Builds a horizontal chip from a merged layout holding a text view and a clear icon. setToggle
 * writes the label with a styled + or - prefix and recolors the background with the theme's
 * primary or danger color; setOnClearIconClickListener routes taps on the icon to the caller. Both
 * colors are resolved once in the constructor and reused on every setToggle call.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

public class FilterToggleWithClearIcon extends LinearLayout {

    private int state = 1;
    /**
     * Theme colors with light-resource fallbacks: primaryColor tints an include chip and
     * dangerColor an exclude chip.
     */
    private int primaryColor;
    private int dangerColor;

    public FilterToggleWithClearIcon(Context context) {
        this(context, null);
    }

    public FilterToggleWithClearIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterToggleWithClearIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Merges the layout's children into this LinearLayout; it must supply toggle_text and
        // toggle_clear, which setToggle and setOnClearIconClickListener look up.
        inflate(getContext(), R.layout.merge_filter_toggle_clear, this);
        setOrientation(HORIZONTAL);
        setClickable(true);
        setBackgroundResource(R.drawable.shape_filter_toggle_background);

        // Setup color
        int defPrimary = ContextCompat.getColor(getContext(), R.color.primary_light_mr);
        int defDanger = ContextCompat.getColor(getContext(), R.color.danger_light);
        TypedArray typedArray = getContext().obtainStyledAttributes(R.styleable.MRStyle);
        primaryColor = typedArray.getColor(R.styleable.MRStyle_color_Primary, defPrimary);
        dangerColor = typedArray.getColor(R.styleable.MRStyle_color_Danger, defDanger);
        typedArray.recycle();
    }

    /**
     * Recolors the background when it is a ShapeDrawable, GradientDrawable or ColorDrawable; any
     * other type, or no background, is left as is. mutate() runs first so the new color does not
     * spread to other views built from the same drawable resource.
     */
    private void tintBackground(int color) {
        Drawable background = getBackground();
        if (background != null) {
            background = background.mutate();
        }
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(color);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(color);
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(color);
        }
    }

    /**
     * Same sign styling as in FilterToggle: only the first character is made monospace, bold and
     * smaller.
     */
    private static SpannableString createSignSpan(String text) {
        // Add monospace
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TypefaceSpan("monospace"), 0, 1, 0);
        // Add bold
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);
        // Reduce size
        spannableString.setSpan(new RelativeSizeSpan(0.714285714f), 0, 1, 0);
        return spannableString;
    }

    /**
     * Only 1 means include; every other value, 0 included, renders as exclude with a "-" prefix
     * and stores -1. The text is not stripped first, so passing "+Action" with state 1 shows
     * "++Action".
     */
    public void setToggle(CharSequence text, int state) {
        TextView textView = (TextView) findViewById(R.id.toggle_text);
        switch (state) {
            case 1:
                tintBackground(primaryColor);
                textView.setText(createSignSpan("+" + text));
                this.state = 1;
                break;
            default:
                tintBackground(dangerColor);
                textView.setText(createSignSpan("-" + text));
                this.state = -1;
        }
    }

    public void setOnClearIconClickListener(View.OnClickListener onClickListener) {
        findViewById(R.id.toggle_clear).setOnClickListener(onClickListener);
    }
}
