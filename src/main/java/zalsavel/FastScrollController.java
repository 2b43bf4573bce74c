/*
 * Pairs a FastScroller, built from the given context, listener and attributes, with an empty
 * ScrollSectionCache; enabled starts false.
 */
package zalsavel;

import android.content.Context;
import android.util.AttributeSet;

public class FastScrollController {

    public final FastScroller scroller;
    public final ScrollSectionCache sectionCache;
    public boolean enabled;

    public FastScrollController(Context context, FastScroller.ScrollListener listener, AttributeSet attrs) {
        enabled = false;
        scroller = new FastScroller(context, listener, attrs);
        sectionCache = new ScrollSectionCache();
    }
}
