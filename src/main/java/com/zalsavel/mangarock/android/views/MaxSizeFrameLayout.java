/*
 * Caps a FrameLayout's measured size using the MaxSizeLayout attributes, and setMaxWidth changes
 * the width cap from code.
 */
package com.zalsavel.mangarock.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalsavel.mangarock.android.app.R;

public class MaxSizeFrameLayout extends FrameLayout {

    private int maxWidth  = -1;
    private int maxHeight = -1;

    public MaxSizeFrameLayout(Context context) {
        this(context, null, 0);
    }

    public MaxSizeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxSizeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaxSizeLayout, 0, 0);
        maxWidth = a.getDimensionPixelOffset(1, -1);
        maxHeight = a.getDimensionPixelOffset(0, -1);
        a.recycle();
    }

    /**
     * requestLayout makes the new cap take effect on the next measure pass; a negative value
     * removes the cap.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size is compared, so a spec larger than the cap becomes AT_MOST cap whatever
        // its mode, while an UNSPECIFIED spec with a small size passes through. Example: a cap of
        // 300 turns EXACTLY 500 into AT_MOST 300 and leaves AT_MOST 200 unchanged.
        if (maxWidth >= 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        if (maxHeight >= 0 && MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
