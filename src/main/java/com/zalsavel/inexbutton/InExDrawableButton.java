/*
 * Shows the current state as a left compound drawable, one per state. A state with no drawable
 * gets wider side padding, so the text stays in the same place across states. The constructor
 * reads the three drawables, falling back to built-in icons for and and not, records the widest
 * intrinsic width, resolves padding, and applies the current state through refresh. Because the
 * base constructor already calls refresh, that first run sees null drawables and zero padding
 * fields, and the later calls overwrite its result. Each drawable setter replaces one drawable,
 * widens maxIntrinsicWidth if needed and refreshes.
 */
package com.zalsavel.inexbutton;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class InExDrawableButton extends BaseInExButton {

    /**
     * Resolved side paddings without the extra room refresh adds, so each refresh starts from
     * these and not from the current padding.
     */
    private int paddingLeft, paddingRight;

    private Drawable noneDrawable;
    private Drawable andDrawable;
    private Drawable notDrawable;

    /**
     * Widest intrinsic width among the drawables; a missing drawable counts as 0.
     */
    private int maxIntrinsicWidth;

    public InExDrawableButton(Context context) {
        this(context, null);
    }

    public InExDrawableButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InExDrawableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InExButtonState);
        noneDrawable = typedArray.getDrawable(R.styleable.InExButtonState_inex_drawable_none);
        andDrawable = typedArray.getDrawable(R.styleable.InExButtonState_inex_drawable_and);
        notDrawable = typedArray.getDrawable(R.styleable.InExButtonState_inex_drawable_not);
        if (andDrawable == null)
            andDrawable = context.getResources().getDrawable(R.drawable.ic_add);
        if (notDrawable == null)
            notDrawable = context.getResources().getDrawable(R.drawable.ic_remove);
        maxIntrinsicWidth = Math.max(andDrawable == null ? 0 : andDrawable.getIntrinsicWidth(),
                noneDrawable == null ? 0 : noneDrawable.getIntrinsicWidth());
        maxIntrinsicWidth = Math.max(maxIntrinsicWidth,
                notDrawable == null ? 0 : notDrawable.getIntrinsicWidth());
        typedArray.recycle();

        typedArray = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.paddingLeft,
                android.R.attr.paddingRight,
                android.R.attr.paddingTop,
                android.R.attr.paddingBottom,
                android.R.attr.padding,
        });
        // Indexes follow the order of the array above; -1 marks an attribute that is not set.
        int padding = typedArray.getDimensionPixelSize(4, -1);
        paddingLeft = typedArray.getDimensionPixelSize(0, -1);
        paddingRight = typedArray.getDimensionPixelSize(1, -1);
        // The larger of the general and side padding wins, e.g. padding 12 with paddingLeft 20
        // gives 20, and padding 12 alone gives 12.
        paddingLeft = padding > paddingLeft ? padding : paddingLeft;
        paddingRight = padding > paddingRight ? padding : paddingRight;
        // A value still negative means neither attribute was given, so the library dimension is
        // used.
        paddingLeft = paddingLeft < 0 ? context.getResources().getDimensionPixelSize(R.dimen.paddingLeft) : paddingLeft;
        paddingRight = paddingRight < 0 ? context.getResources().getDimensionPixelSize(R.dimen.paddingRight) : paddingRight;
        int paddingTop = typedArray.getDimensionPixelSize(2, -1);
        int paddingBottom = typedArray.getDimensionPixelSize(3, -1);
        paddingTop = padding > paddingTop ? padding : paddingTop;
        paddingBottom = padding > paddingBottom ? padding : paddingBottom;
        // Top and bottom are not kept in fields; refresh reads them back from the view.
        setPadding(
                paddingLeft,
                paddingTop < 0 ? context.getResources().getDimensionPixelSize(R.dimen.paddingTop) : paddingTop,
                paddingRight,
                paddingBottom < 0 ? context.getResources().getDimensionPixelSize(R.dimen.paddingBottom) : paddingBottom
        );

        typedArray.recycle();
        refresh();
    }

    @Override
    public final void refresh() {
        // Without a drawable, half the widest drawable goes to each side so the text stays in place
        if (isAnd()) {
            // A null drawable clears the left compound drawable.
            setCompoundDrawablesWithIntrinsicBounds(andDrawable, null, null, null);
            // E.g. with paddingLeft 16 and maxIntrinsicWidth 48, a missing drawable gives a left
            // padding of 40.
            setPadding(
                    (andDrawable == null ? paddingLeft + maxIntrinsicWidth / 2 : paddingLeft),
                    getPaddingTop(),
                    (andDrawable == null ? paddingRight + maxIntrinsicWidth / 2 : paddingRight),
                    getPaddingBottom()
            );
        } else if (isNot()) {
            setCompoundDrawablesWithIntrinsicBounds(notDrawable, null, null, null);
            setPadding(
                    (notDrawable == null ? paddingLeft + maxIntrinsicWidth / 2 : paddingLeft),
                    getPaddingTop(),
                    (notDrawable == null ? paddingRight + maxIntrinsicWidth / 2 : paddingRight),
                    getPaddingBottom()
            );
        } else if (isNone()) {
            setCompoundDrawablesWithIntrinsicBounds(noneDrawable, null, null, null);
            setPadding(
                    (noneDrawable == null ? paddingLeft + maxIntrinsicWidth / 2 : paddingLeft),
                    getPaddingTop(),
                    (noneDrawable == null ? paddingRight + maxIntrinsicWidth / 2 : paddingRight),
                    getPaddingBottom()
            );
        }

        // Rebuilds the drawable state so the base class's and and not attributes reach the
        // background selector.
        refreshDrawableState();
    }

    /**
     * maxIntrinsicWidth only grows, so swapping in a narrower drawable keeps the old width for
     * padding.
     */
    public void setDrawableNone(Drawable drawable) {
        noneDrawable = drawable;
        maxIntrinsicWidth = Math.max(maxIntrinsicWidth,
                noneDrawable == null ? 0 : noneDrawable.getIntrinsicWidth());
        refresh();
    }

    public void setDrawableNone(int resId) {
        Resources res = getContext().getResources();
        // Loads by resource id; an unknown id makes the resources lookup throw.
        noneDrawable = res.getDrawable(resId);
        maxIntrinsicWidth = Math.max(maxIntrinsicWidth,
                noneDrawable == null ? 0 : noneDrawable.getIntrinsicWidth());
        refresh();
    }

    /**
     * Null is accepted; refresh then pads this state instead of drawing an icon.
     */
    public void setDrawableAnd(Drawable drawable) {
        andDrawable = drawable;
        maxIntrinsicWidth = Math.max(maxIntrinsicWidth,
                andDrawable == null ? 0 : andDrawable.getIntrinsicWidth());
        refresh();
    }

    public void setDrawableAnd(int resId) {
        Resources res = getContext().getResources();
        andDrawable = res.getDrawable(resId);
        maxIntrinsicWidth = Math.max(maxIntrinsicWidth,
                andDrawable == null ? 0 : andDrawable.getIntrinsicWidth());
        refresh();
    }

    public void setDrawableNot(Drawable drawable) {
        notDrawable = drawable;
        maxIntrinsicWidth = Math.max(maxIntrinsicWidth,
                notDrawable == null ? 0 : notDrawable.getIntrinsicWidth());
        refresh();
    }

    public void setDrawableNot(int resId) {
        Resources res = getContext().getResources();
        notDrawable = res.getDrawable(resId);
        maxIntrinsicWidth = Math.max(maxIntrinsicWidth,
                notDrawable == null ? 0 : notDrawable.getIntrinsicWidth());
        refresh();
    }
}
