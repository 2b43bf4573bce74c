/*
 * Shows the state as one leading character in front of a base label, plus a trailing space, with
 * both ends set in bold monospace. The constructor loads the three state characters through
 * setters, each of which checks the length and refreshes. It then reads the base text, padding and
 * font family and refreshes once more. refresh picks the character for the current state, falling
 * back to plus, minus or a space when none is set, and replaces the button text with the styled
 * string.
 */
package com.zalsavel.inexbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;

public class InExTextButton extends BaseInExButton {

    private String noneText;
    private String andText;
    private String notText;
    /**
     * Label shown after the state character.
     */
    private String baseText;

    public InExTextButton(Context context) {
        this(context, null);
    }

    public InExTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InExTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InExButtonState);
        setCharNone(typedArray.getString(R.styleable.InExButtonState_inex_text_none));
        setCharAnd(typedArray.getString(R.styleable.InExButtonState_inex_text_and));
        setCharNot(typedArray.getString(R.styleable.InExButtonState_inex_text_not));
        andText = andText == "" ? "+" : andText;
        notText = notText == "" ? "-" : notText;
        typedArray.recycle();

        typedArray = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.text,
                android.R.attr.padding,
                android.R.attr.paddingLeft,
                android.R.attr.paddingTop,
                android.R.attr.paddingRight,
                android.R.attr.paddingBottom,
                android.R.attr.fontFamily,
        });
        baseText = typedArray.getString(0);
        // A missing text attribute becomes empty, so the label is just the state character and the
        // space.
        baseText = baseText == null ? "" : baseText;
        int padding = typedArray.getDimensionPixelSize(1, -1);
        int paddingLeft = typedArray.getDimensionPixelSize(2, -1);
        int paddingTop = typedArray.getDimensionPixelSize(3, -1);
        int paddingRight = typedArray.getDimensionPixelSize(4, -1);
        int paddingBottom = typedArray.getDimensionPixelSize(5, -1);
        // The larger of the general and side padding wins, as in the drawable button.
        paddingBottom = padding > paddingBottom ? padding : paddingBottom;
        paddingLeft = padding > paddingLeft ? padding : paddingLeft;
        paddingRight = padding > paddingRight ? padding : paddingRight;
        paddingTop = padding > paddingTop ? padding : paddingTop;
        // Only positive values are kept, so an explicit 0 also falls back to a library dimension;
        // the left side uses its own paddingLeft2 dimension.
        setPadding(
                paddingLeft > 0 ? paddingLeft : context.getResources().getDimensionPixelSize(R.dimen.paddingLeft2),
                paddingTop > 0 ? paddingTop : context.getResources().getDimensionPixelSize(R.dimen.paddingTop),
                paddingRight > 0 ? paddingRight : context.getResources().getDimensionPixelSize(R.dimen.paddingRight),
                paddingBottom > 0 ? paddingBottom : context.getResources().getDimensionPixelSize(R.dimen.paddingBottom)
        );
        String fontFamily = typedArray.getString(6);
        // An unset or empty family falls back to sans-serif-medium.
        fontFamily = (fontFamily == null || fontFamily.equals("")) ? "sans-serif-medium" : fontFamily;
        setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));

        refresh();
    }

    @Override
    public final void refresh() {
        SpannableString spannableString;
        int monoSpanEnd;
        if (isAnd()) {
            // E.g. an empty andText and baseText Tag give "+Tag "; the prefix is index 0 and the
            // trailing space index 4.
            spannableString = new SpannableString((andText == null || andText.isEmpty() ? "+" : andText) + baseText + " ");
            monoSpanEnd = 1;
        } else if (isNot()) {
            spannableString = new SpannableString((notText == null || notText.isEmpty() ? "-" : notText) + baseText + " ");
            monoSpanEnd = 1;
        } else if (isNone()) {
            spannableString = new SpannableString((noneText == null || noneText.isEmpty() ? " " : noneText) + baseText + " ");
            monoSpanEnd = 1;
        } else return;
        spannableString.setSpan(new TypefaceSpan("monospace"), 0, monoSpanEnd, 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, monoSpanEnd, 0);
        // The last character is always the appended space, so it gets the same bold monospace
        // style as the prefix.
        spannableString.setSpan(new TypefaceSpan("monospace"), spannableString.length() - 1, spannableString.length(), 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.length() - 1, spannableString.length(), 0);
        setText(spannableString);
    }

    public void setCharNone(String noneText) {
        // Null becomes empty, which refresh shows as the default character; more than one
        // character throws before the field changes.
        if (noneText == null) noneText = "";
        else if (noneText.length() > 1) {
            throw new IllegalArgumentException("State texts must be empty or length equal to 1");
        }
        this.noneText = noneText;
        refresh();
    }

    public void setCharAnd(String andText) {
        if (andText == null) andText = "";
        else if (andText.length() > 1) {
            throw new IllegalArgumentException("State texts must be empty or length equal to 1");
        }
        this.andText = andText;
        refresh();
    }

    public void setCharNot(String notText) {
        if (notText == null) notText = "";
        else if (notText.length() > 1) {
            throw new IllegalArgumentException("State texts must be empty or length equal to 1");
        }
        this.notText = notText;
        refresh();
    }

    /**
     * Replaces the label and rebuilds the text at once.
     */
    public void setBaseText(String text) {
        this.baseText = text;
        refresh();
    }

    public void setBaseText(int resId) {
        // Without a context the label stays unchanged.
        if (getContext() != null) {
            this.baseText = getContext().getString(resId);
            refresh();
        }
    }
}
