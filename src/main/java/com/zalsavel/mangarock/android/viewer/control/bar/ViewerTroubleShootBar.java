package com.zalsavel.mangarock.android.viewer.control.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Viewer bar of the photoviewer_main_new layout; the viewer only shows, hides and slides it.
 */
public class ViewerTroubleShootBar extends RelativeLayout {
    public ViewerTroubleShootBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
