/*
 * Caps a RelativeLayout's measured width and height at limits that are set only in the
 * constructor, from the MaxSizeLayout attributes.
 */
package com.zalsavel.mangarock.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.app.R;

public class MaxSizeRelativeLayout extends RelativeLayout {

    private int maxWidth  = -1;
    private int maxHeight = -1;

    public MaxSizeRelativeLayout(Context context) {
        this(context, null);
    }

    public MaxSizeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxSizeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaxSizeLayout, 0, 0);
        // Index 1 becomes the width limit and index 0 the height limit; an absent attribute gives
        // -1, which leaves that dimension uncapped.
        maxWidth = a.getDimensionPixelOffset(1, -1);
        maxHeight = a.getDimensionPixelOffset(0, -1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size is tested. With a 250 px height cap, AT_MOST 900 becomes AT_MOST 250 while
        // EXACTLY 100 stays, and an UNSPECIFIED spec changes only if its size exceeds the cap.
        if (maxWidth >= 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        if (maxHeight >= 0 && MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
