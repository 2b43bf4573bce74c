package com.zalsavel.mangarock.android.viewer.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * A bogus touch consumer that simply captures any touch events occurred in a view
 */
public final class TouchConsumer implements View.OnTouchListener {

    public static final TouchConsumer INSTANCE = new TouchConsumer();

    TouchConsumer() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every event, so nothing passes through.
        return true;
    }
}
