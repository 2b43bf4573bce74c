/*
 * Caps a LinearLayout's measured size using the MaxSizeLayout attributes, and setMaxHeight changes
 * the height cap at runtime.
 */
package com.zalsavel.mangarock.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zalsavel.mangarock.android.app.R;

public class MaxSizeLinearLayout extends LinearLayout {

    private int maxWidth  = -1;
    private int maxHeight = -1;

    public MaxSizeLinearLayout(Context context) {
        this(context, null, 0);
    }

    public MaxSizeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaxSizeLayout, 0, 0);
        // Index 1 supplies the width limit and index 0 the height limit; -1, used when an
        // attribute is absent, disables that cap.
        maxWidth = a.getDimensionPixelOffset(1, -1);
        maxHeight = a.getDimensionPixelOffset(0, -1);
        a.recycle();
    }

    /**
     * requestLayout applies the new height cap on the next measure pass; a negative value lifts
     * it.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A spec is replaced only when its size exceeds the cap, whatever its mode. A cap of 400
        // turns EXACTLY 600 into AT_MOST 400, so children can still measure smaller.
        if (maxWidth >= 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        if (maxHeight >= 0 && MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
