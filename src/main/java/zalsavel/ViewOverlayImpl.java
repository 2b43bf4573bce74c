package zalsavel;

import android.graphics.drawable.Drawable;

/**
 * Implemented by ViewOverlayApi18, which forwards both methods to a view's ViewOverlay.
 */
public interface ViewOverlayImpl {
    void add(Drawable drawable);
    void remove(Drawable drawable);
}
