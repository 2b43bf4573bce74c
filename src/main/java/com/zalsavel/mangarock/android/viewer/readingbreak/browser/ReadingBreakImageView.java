package com.zalsavel.mangarock.android.viewer.readingbreak.browser;

import android.content.Context;
import android.util.AttributeSet;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.TouchImageView;

/**
 * Zoomable page image of the reading-break browser (pinch, pan and a minimum zoom set once the
 * image is ready), built on the app's touch image view.
 */
public final class ReadingBreakImageView extends TouchImageView {
    public ReadingBreakImageView(Context context) {
        super(context);
    }

    public ReadingBreakImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
