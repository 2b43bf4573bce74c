package zalsavel;

import android.graphics.drawable.Drawable;

/**
 * Implemented by u279u131, which forwards both methods to a view's ViewOverlay.
 */
public interface u279u1c3 {
    void add(Drawable drawable);
    void remove(Drawable drawable);
}
