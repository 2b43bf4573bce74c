package com.zalsavel.fastscrollrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import zalsavel.FastScrollController;
import zalsavel.FastScroller;

/**
 * Overlay view that draws the fast-scroll track, thumb and popup of the list it is attached to.
 */
public class FastScrollView extends View {
    private FastScrollController controller;

    public FastScrollView(Context context) {
        super(context);
    }

    public FastScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setController(FastScrollController controller) {
        this.controller = controller;
        layoutScroller(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutScroller(w, h);
    }

    /**
     * The thumb runs between the top and bottom paddings at the right edge; draw adds the slide
     * offset, which is paddingRight + thumbWidth while shown.
     */
    private void layoutScroller(int w, int h) {
        if (controller == null) {
            return;
        }
        FastScroller scroller = controller.scroller;
        scroller.viewWidth = w;
        scroller.viewHeight = h;
        scroller.scrollRange = Math.max(0, h - scroller.paddingTop - scroller.paddingBottom - scroller.thumbHeight);
        scroller.thumbLeft = w - 2 * (scroller.paddingRight + scroller.thumbWidth);
        scroller.trackLeft = scroller.thumbLeft + (scroller.thumbWidth - scroller.trackWidth) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (controller != null && controller.enabled && !controller.scroller.hidden) {
            controller.scroller.draw(canvas);
        }
    }
}
