/*
 * Caps a CardView's measured width and height at pixel limits read from the MaxSizeLayout style
 * attributes; a negative limit, the default, means no cap in that dimension.
 */
package com.zalsavel.mangarock.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.zalsavel.mangarock.android.app.R;

public class MaxSizeCardView extends CardView {

    private int maxWidth  = -1;
    private int maxHeight = -1;

    public MaxSizeCardView(Context context) {
        // Every constructor funnels into the three-argument one, so the limits are read in one
        // place.
        this(context, null);
    }

    public MaxSizeCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxSizeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaxSizeLayout, 0, 0);
        // Index 1 of the MaxSizeLayout array is read as the width limit and index 0 as the height
        // limit, each converted to whole pixels; an attribute absent from the XML yields -1.
        // recycle() returns the array to the framework and must come after both reads.
        maxWidth = a.getDimensionPixelOffset(1, -1);
        maxHeight = a.getDimensionPixelOffset(0, -1);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only unspecified specs and specs larger than the cap change, and they become AT_MOST so
        // content may be smaller. Example: EXACTLY 1200 with cap 800 becomes AT_MOST 800.
        if (maxWidth >= 0 && (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(widthMeasureSpec) > maxWidth)) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        // A cap of 0 is honoured, and any height spec then becomes AT_MOST 0.
        if (maxHeight >= 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightMeasureSpec) > maxHeight)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
