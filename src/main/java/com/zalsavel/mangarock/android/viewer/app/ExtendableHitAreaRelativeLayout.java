/*
 * Reports a hit rectangle 100 px larger on every side than the layout's real bounds, so touches
 * near the layout can count as hitting it.
 */
package com.zalsavel.mangarock.android.viewer.app;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExtendableHitAreaRelativeLayout extends RelativeLayout {

    public ExtendableHitAreaRelativeLayout(Context context) {
        super(context);
    }

    public ExtendableHitAreaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendableHitAreaRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void getHitRect(Rect outRect) {
        super.getHitRect(outRect);
        if (outRect == null) {
            return;
        }
        // For example, bounds of (10, 10, 210, 60) become (-90, -90, 310, 160), a 400 by 250 area
        // instead of 200 by 50.
        final int offset = 100;
        outRect.left -= offset;
        outRect.top -= offset;
        outRect.right += offset;
        outRect.bottom += offset;
    }
}
