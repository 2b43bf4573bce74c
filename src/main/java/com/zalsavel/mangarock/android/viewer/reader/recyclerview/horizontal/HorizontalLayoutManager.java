package com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal;

import android.content.Context;

import com.zalsavel.mangarock.android.viewer.reader.recyclerview.PageLayoutManager;

/**
 * Layout manager that takes the spacing between pages out of the scroll offset
 * for every page but the first one.
 */
public final class HorizontalLayoutManager extends PageLayoutManager {

    private final int spacingPx;

    public HorizontalLayoutManager(Context context, int spacingPx) {
        super(context);
        this.spacingPx = spacingPx;
    }

    /**
     * SpacingDecoration gives every page but position 0 a leading gap. For example, offset 0 with
     * 16px spacing becomes -16, so the page edge, not its gap, lands at the offset.
     */
    @Override
    public final void scrollToPositionWithOffset(int position, int offset) {

        //Remove margin offset from padding
        if (position == 0) {
            super.scrollToPositionWithOffset(position, offset);
        } else {
            super.scrollToPositionWithOffset(position, offset - spacingPx);
        }
    }
}
