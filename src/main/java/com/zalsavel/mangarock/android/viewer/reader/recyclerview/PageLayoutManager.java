/*
 * Linear layout manager for reader pages that adds a hit test. It maps a screen point to the
 * adapter position of the visible page whose on-screen bounds contain it.
 */
package com.zalsavel.mangarock.android.viewer.reader.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * Contains helper functions for reader pages
 */
public class PageLayoutManager extends LinearLayoutManager {

    public PageLayoutManager(Context context) {
        super(context);
    }

    /**
     * One Rect is reused across hit tests so no allocation happens per call.
     */
    private final Rect visibleRect = new Rect();

    public final int findVisiblePosition(int x, int y) {
        for (int i = findFirstVisibleItemPosition(), count = findLastVisibleItemPosition(); i <= count; ++i) {
            // The visible page whose on-screen area contains the point (x / 2, y / 2)
            View view = ((this).findViewByPosition(i));
            if (view == null) continue;
            // Clearing the rect first keeps the previous page's bounds from being tested again if
            // this call leaves the rect unchanged.
            visibleRect.set(0, 0, 0, 0);
            view.getGlobalVisibleRect(visibleRect);
            if (visibleRect.contains(x/2, y/2)) {
                return i;
            }
        }
        // No visible page contains the point.
        return -1;
    }

}
