package com.zalsavel.mangarock.android.viewer.control.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Viewer bar of the photoviewer_main_new layout; the viewer only shows, hides and slides it.
 */
public class ViewerWebtoonBar extends RelativeLayout {
    public ViewerWebtoonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
