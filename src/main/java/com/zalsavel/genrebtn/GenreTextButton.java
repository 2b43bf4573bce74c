/*
 * Builds a genre button whose text is a one-character state prefix, then the base text, then a
 * trailing space. The prefix and the trailing space are set in bold monospace. The constructor
 * reads the three state characters from the GeneButtonState styleable, then padding, text and font
 * family from standard Android attributes, and ends with updateAppearance. Each setter stores its
 * value and calls updateAppearance again, which picks the prefix from the state field inherited
 * from BaseGenreButton.
 */
package com.zalsavel.genrebtn;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;

import zalsavel.R;

/**
 * A genre button that shows its state as a text prefix
 */
public class GenreTextButton extends BaseGenreButton {

    /**
     * The state characters for none, and, and not. The setters keep each one empty or one
     * character long, and empty ones are replaced by a one-character default, so the prefix always
     * fills exactly index 0 of the text.
     */
    private String charNone, charAnd, charNot;

    /**
     * The text shown after the state prefix
     */
    private String baseText;

    public GenreTextButton(final Context context) {
        this(context, null);
    }

    public GenreTextButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenreTextButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Each setter below already calls updateAppearance while baseText is still unset. The
        // updateAppearance call at the end of the constructor rebuilds the text once baseText is
        // read. A missing attribute comes back as null, which the setters store as an empty
        // string.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GeneButtonState);
        setCharNone(a.getString(R.styleable.GeneButtonState_text_none));
        setCharAnd(a.getString(R.styleable.GeneButtonState_text_and));
        setCharNot(a.getString(R.styleable.GeneButtonState_text_not));
        if (charAnd == "") {
            charAnd = "+";
        }
        if (charNot == "") {
            charNot = "-";
        }
        a.recycle();

        // The reads below use indices into this array, so the attribute order here must match
        // those indices; the ids stay in ascending order, as obtainStyledAttributes needs.
        int[] attrsArray = new int[]{
                android.R.attr.padding,
                android.R.attr.paddingLeft,
                android.R.attr.paddingTop,
                android.R.attr.paddingRight,
                android.R.attr.paddingBottom,
                android.R.attr.text,
                android.R.attr.fontFamily
        };

        TypedArray typedArray = context.obtainStyledAttributes(attrs, attrsArray);
        // Index 5 is android.R.attr.text. A missing text becomes an empty string, so the label is
        // then only the prefix and the trailing space.
        baseText = typedArray.getString(5);
        baseText = baseText == null ? "" : baseText;
        // -1 marks an unset dimension. The generic padding then acts as a floor for each side:
        // with padding 8px and paddingLeft unset, paddingLeft becomes 8, while a paddingTop of 12
        // stays 12.
        int padding = typedArray.getDimensionPixelSize(0, -1);
        int paddingLeft = typedArray.getDimensionPixelSize(1, -1);
        int paddingTop = typedArray.getDimensionPixelSize(2, -1);
        int paddingRight = typedArray.getDimensionPixelSize(3, -1);
        int paddingBottom = typedArray.getDimensionPixelSize(4, -1);

        if (paddingLeft < padding) {
            paddingLeft = padding;
        }
        if (paddingTop < padding) {
            paddingTop = padding;
        }
        if (paddingRight < padding) {
            paddingRight = padding;
        }
        if (paddingBottom < padding) {
            paddingBottom = padding;
        }
        // Any side still at zero or below takes its value from the app dimension resources. This
        // includes an explicit 0, and a side left unset when no generic padding is given.
        paddingLeft = paddingLeft > 0 ? paddingLeft : context.getResources()
                .getDimensionPixelSize(R.dimen.paddingLeft2);
        paddingRight = paddingRight > 0 ? paddingRight : context.getResources()
                .getDimensionPixelSize(R.dimen.paddingRight);
        paddingTop = paddingTop > 0 ? paddingTop : context.getResources()
                .getDimensionPixelSize(R.dimen.paddingTop);
        paddingBottom = paddingBottom > 0 ? paddingBottom : context.getResources()
                .getDimensionPixelSize(R.dimen.paddingBottom);
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Index 6 is fontFamily. When it is absent or empty, the typeface falls back to
        // sans-serif-medium in normal style.
        String fontFamily = typedArray.getString(6);
        if (fontFamily == null || fontFamily.equals("")) {
            fontFamily = "sans-serif-medium";
        }
        setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
        // Update real appearance
        updateAppearance();
    }

    /**
     * Resolves the string resource and rebuilds the text. Without a context the call returns early
     * and the old base text stays.
     */
    public void setBaseText(final int resId) {
        if (getContext() == null) {
            return;
        }
        baseText = getContext().getString(resId);
        updateAppearance();
    }

    public void setBaseText(final String text) {
        baseText = text;
        updateAppearance();
    }

    /**
     * Null is stored as empty, which updateAppearance shows as "+". A string of two or more
     * characters throws IllegalArgumentException before the field or the text changes.
     */
    public void setCharAnd(final String charAnd) {
        if (charAnd == null) {
            this.charAnd = "";
        } else if (charAnd.length() > 1) {
            throw new IllegalArgumentException("State texts must be empty or length equal to 1");
        } else {
            this.charAnd = charAnd;
        }
        updateAppearance();
    }

    /**
     * Same rule as setCharAnd; an empty value is shown as a space.
     */
    public void setCharNone(final String charNone) {
        if (charNone == null) {
            this.charNone = "";
        } else if (charNone.length() > 1) {
            throw new IllegalArgumentException("State texts must be empty or length equal to 1");
        } else {
            this.charNone = charNone;
        }
        updateAppearance();
    }

    /**
     * Same rule as setCharAnd; an empty value is shown as "-".
     */
    public void setCharNot(final String charNot) {
        if (charNot == null) {
            this.charNot = "";
        } else if (charNot.length() > 1) {
            throw new IllegalArgumentException("State texts must be empty or length equal to 1");
        } else {
            this.charNot = charNot;
        }
        updateAppearance();
    }

    /**
     * Returns the given state character, or the fallback when it is null or empty.
     */
    private static String prefixOrDefault(final String c, final String fallback) {
        return (c == null || c.length() == 0) ? fallback : c;
    }

    /**
     * Each branch builds the same layout and styles two one-character ranges: index 0, the prefix,
     * and the last index, the trailing space. For state 1 with baseText "Action" and an empty
     * charAnd, the text is "+Action " of length 8, styled at 0..1 and 7..8. Any state other than
     * 0, 1 or 2 leaves the current text unchanged.
     */
    @Override
    public final void updateAppearance() {
        // state: 1 = and, 2 = not, 0 = none
        if (state == 1) {
            // The prefix is the charAnd, charNot or charNone field, or "+", "-" or space when
            // that field is empty.
            SpannableString andText = new SpannableString(prefixOrDefault(charAnd, "+") + baseText + " ");
            andText.setSpan(new TypefaceSpan("monospace"), 0, 1, 0);
            andText.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);

            // The trailing space gets the same monospace bold style as the prefix, so both ends of
            // the label use the same font.
            andText.setSpan(new TypefaceSpan("monospace"), andText.length() - 1, andText.length(), 0);
            andText.setSpan(new StyleSpan(Typeface.BOLD), andText.length() - 1, andText.length(), 0);
            setText(andText);
        } else if (state == 2) {
            SpannableString andText = new SpannableString(prefixOrDefault(charNot, "-") + baseText + " ");
            andText.setSpan(new TypefaceSpan("monospace"), 0, 1, 0);
            andText.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);

            andText.setSpan(new TypefaceSpan("monospace"), andText.length() - 1, andText.length(), 0);
            andText.setSpan(new StyleSpan(Typeface.BOLD), andText.length() - 1, andText.length(), 0);
            setText(andText);
        } else if (state == 0) {
            SpannableString andText = new SpannableString(prefixOrDefault(charNone, " ") + baseText + " ");
            andText.setSpan(new TypefaceSpan("monospace"), 0, 1, 0);
            andText.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);

            andText.setSpan(new TypefaceSpan("monospace"), andText.length() - 1, andText.length(), 0);
            andText.setSpan(new StyleSpan(Typeface.BOLD), andText.length() - 1, andText.length(), 0);
            setText(andText);
        }
    }
}
