/*
 * Abstract vertical layout that defines the operations shared by both end-of-chapter views in this
 * package. It lets callers fill a title, six thumbnails, optional containers, a "more" row and an
 * action button without knowing which layout is inflated.
 */
package com.zalsavel.mangarock.android.common_ui.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class LastChapterBase extends LinearLayout {
    public LastChapterBase(Context context) {
        this(context, null);
    }

    public LastChapterBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LastChapterBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Implementations in this package return a new array of six thumbnail views each time, in a
     * fixed order.
     */
    public abstract View[] getThumbViews();

    public abstract void setTextTitle(CharSequence textTitle);

    /**
     * An implementation may ignore this when its layout has no such container.
     */
    public abstract void setVisibleContainer1(boolean visible);

    public abstract void setVisibleContainer2(boolean visible);

    public abstract void setVisibleMore(boolean visible);

    public abstract void setTextMore(CharSequence text);

    public abstract void setOnButtonActionClickListener(OnClickListener listener);

    public abstract void setButtonActionTitle(CharSequence buttonText);
}
