/*
 * A landscape ad container that passes a touch on to its children only when it lands inside the
 * media frame, the action view or the sponsored image. It reuses the screen-space hit test from
 * FlurryPortraitView with zero padding for all three views.
 */
package com.zalsavel.mangarock.android.ads.natives.flurry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.app.R;

public class FlurryLandscapeView extends RelativeLayout {

    private View aspectRatioFrame;
    private View sponsoredImage;
    private View actionView;

    public FlurryLandscapeView(Context context) {
        super(context);
    }

    public FlurryLandscapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlurryLandscapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These views are looked up once after inflation. A missing id leaves the field null, and
        // a null view never counts as touched.
        aspectRatioFrame = findViewById(R.id.aspectRatioFrameLayout);
        actionView = findViewById(R.id.action);
        sponsoredImage = findViewById(R.id.sponsored_image);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates are in screen space, which matches the getLocationOnScreen bounds used
        // by the hit test.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        // Unlike the portrait card, the media frame here is tested at its full width.
        boolean isTouchingClickableArea = FlurryPortraitView.isPointInView(aspectRatioFrame,x,y,0)
                || FlurryPortraitView.isPointInView(actionView,x,y,0)
                || FlurryPortraitView.isPointInView(sponsoredImage,x,y,0);
        // Touches outside the clickable areas are consumed here
        if (!isTouchingClickableArea) return true;
        return super.dispatchTouchEvent(ev);
    }
}
