/*
 * Renders a single-line, clickable filter chip that moves among three states kept in state: normal
 * (0), include (1) and exclude (-1). setFilterState does the work: it picks the text color,
 * prefixes the label with a styled + or - sign, records the state and refreshes the drawable
 * state. onCreateDrawableState then adds the include or exclude attribute, so the background
 * selector read from the theme can draw each state. getText hides the sign from callers and from
 * setFilterState itself, so each state change rewrites the prefix instead of stacking signs.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.R;

public class FilterToggle extends AppCompatTextView {

    /**
     * Single-attribute sets merged into the drawable state; the background selector matches on
     * these attributes to draw the include and exclude looks.
     */
    private static final int[] includeStateSet = new int[]{R.attr.filter_state_include};
    private static final int[] excludeStateSet = new int[]{R.attr.filter_state_exclude};

    /**
     * Theme's secondary text color, falling back to the light-theme resource, used for the normal
     * state; activeTextColor is used for both include and exclude.
     */
    private int secondaryTextColor;
    private int activeTextColor;

    // 0: normal, 1: include, -1: exclude
    public int state = 0;

    public FilterToggle(Context context) {
        this(context, null);
    }

    public FilterToggle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterToggle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setClickable(true);

        // Shape Selector of background
        TypedArray typedArray = getContext().obtainStyledAttributes(R.styleable.MRShape);
        // Read from the theme's MRShape attributes rather than from this view's XML attrs, so
        // every toggle under one theme gets the same selector.
        setBackgroundDrawable(typedArray.getDrawable(R.styleable.MRShape_shape_selector_filter_toggle_background));
        typedArray.recycle();

        // Padding
        int hPadding = context.getResources().getDimensionPixelSize(R.dimen.common_12dp);
        int vPadding = context.getResources().getDimensionPixelSize(R.dimen.common_8dp);
        setPadding(hPadding, vPadding, hPadding, vPadding);

        // Single line text ellipsize
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(1);

        // Setup color
        int defColorSecondary = ContextCompat.getColor(getContext(), R.color.text_secondary_light);
        typedArray = getContext().obtainStyledAttributes(R.styleable.MRStyle);
        secondaryTextColor = typedArray.getColor(R.styleable.MRStyle_color_TextSecondary, defColorSecondary);
        typedArray.recycle();
        activeTextColor = ContextCompat.getColor(getContext(), R.color.white);

        // Init the TextView
        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FilterToggle);
        // The XML filterType attribute gives the starting state, 0 if absent; the super
        // constructor has already set any XML text, so setFilterState can prefix it.
        int type = typedArray.getInteger(R.styleable.FilterToggle_filterType, 0);
        typedArray.recycle();
        setFilterState(type);
    }

    /**
     * Values other than 1 and -1 fall to normal and store 0. getText strips an existing sign
     * first, so signs never stack: "+Action" set to -1 becomes "-Action". The drawable state is
     * refreshed, so the background selector follows the new state. Returns this for chaining.
     */
    public final FilterToggle setFilterState(int type) {
        switch (type) {
            case 1:
                setTextColor(activeTextColor);
                String text = "+" + getText();
                setText(createSignSpan(text));
                state = 1;
                break;
            case -1:
                setTextColor(activeTextColor);
                text = "-" + getText();
                setText(createSignSpan(text));
                state = -1;
                break;
            default:
                setTextColor(secondaryTextColor);
                // Re-setting the stripped text drops both the sign and its spans, leaving the
                // plain label.
                setText(getText());
                state = 0;
        }
        // Must come after state is assigned, because onCreateDrawableState reads state to choose
        // the extra attribute.
        refreshDrawableState();
        return this;
    }

    /**
     * Styles only the first character, the sign, as monospace, bold and smaller than the label,
     * which keeps the view's own style. Callers always pass a sign-prefixed string, so the range 0
     * to 1 is always valid.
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
     * Strips one leading + or - so callers get the bare label: "+Action" returns "Action" as a
     * plain String without spans. A label that itself begins with either character is cut too, so
     * a normal-state "-Action" reads as "Action".
     */
    @Override
    public CharSequence getText() {
        String str = super.getText().toString();
        if (str.length() > 0 && (str.startsWith("+") || str.startsWith("-"))) {
            return str.substring(1);
        }
        return super.getText();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for two extra slots so a merged attribute fits; since state holds one value, at
        // most one of the two sets is added.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        boolean include = state == 1;
        if (include) {
            mergeDrawableStates(drawableState, includeStateSet);
        }
        boolean exclude = state == -1;
        if (exclude) {
            mergeDrawableStates(drawableState, excludeStateSet);
        }
        return drawableState;
    }

    public interface OnToggleListener {
        void onToggle(View v, int state, int position);
    }
}
