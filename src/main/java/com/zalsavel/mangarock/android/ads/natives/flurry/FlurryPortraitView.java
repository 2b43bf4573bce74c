/*
 * A card-style portrait ad container that lets only touches on the media frame, the action view or
 * the sponsored image reach its children; every other touch is swallowed. The static hit test here
 * is shared with the landscape view. Both constructors with fewer arguments delegate down to the
 * three-argument one.
 */
package com.zalsavel.mangarock.android.ads.natives.flurry;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

public class FlurryPortraitView extends CardView {

    private View aspectRatioFrame;
    private View sponsoredImage;
    private View actionView;

    public FlurryPortraitView(Context context) {
        this(context,null);
    }

    public FlurryPortraitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlurryPortraitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tests a screen point against the view's on-screen rectangle, with both edges inclusive.
     * Padding shrinks only the horizontal range. For example, a view at x=100 with width 200 and
     * padding 50 accepts x from 150 to 250. Vertically it accepts the full height. A null view
     * returns false.
     */
    static boolean isPointInView(View view, int x, int y, int padding) {
        boolean isInView = false;
        if (view != null) {
            int[] locationOnScreen = new int[2];
            view.getLocationOnScreen(locationOnScreen);
            int locationX = locationOnScreen[0];
            int locationY = locationOnScreen[1];
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            // If twice the padding exceeds the view width, the horizontal range is empty and no
            // point can match.
            isInView = x >= locationX + padding && x <= locationX + viewWidth - padding &&
                    y >= locationY && y <= locationY + viewHeight;
        }
        return isInView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        aspectRatioFrame = findViewById(R.id.aspectRatioFrameLayout);
        actionView = findViewById(R.id.action);
        sponsoredImage = findViewById(R.id.sponsored_image);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        // The media frame is narrowed on its left and right by the common_dimen_44dp size, in
        // pixels, so taps near its side edges count as outside.
        boolean isTouchingClickableArea = isPointInView(aspectRatioFrame, x, y, getResources().getDimensionPixelSize(R.dimen.common_dimen_44dp))
                || isPointInView(actionView, x, y, 0)
                || isPointInView(sponsoredImage, x, y, 0);
        // Touches outside the clickable areas are consumed here
        if (!isTouchingClickableArea) return true;
        return super.dispatchTouchEvent(ev);
    }
}
