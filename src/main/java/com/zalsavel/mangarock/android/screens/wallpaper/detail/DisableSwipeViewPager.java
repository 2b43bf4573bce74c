/*
 * A ViewPager whose paging can be switched off. While the flag set by setDisableSwipe is true,
 * both the touch handler and the intercept check return false without calling the pager's own
 * handling, so the pager neither scrolls nor takes touches from its children. Exceptions thrown by
 * the superclass handlers are caught and reported as unhandled.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DisableSwipeViewPager extends ViewPager {

    private boolean swipeDisabled = false;

    public DisableSwipeViewPager(Context context) {
        this(context, null);
    }

    public DisableSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeDisabled) {
            try {
                return super.onTouchEvent(event);
            } catch (Exception e) {

            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeDisabled) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (Exception e) {

            }
        }
        return false;
    }

    public void setDisableSwipe(boolean disableSwipe) {
        swipeDisabled = disableSwipe;
    }

}
