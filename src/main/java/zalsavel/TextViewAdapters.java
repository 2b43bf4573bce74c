package zalsavel;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Binding adapter for a text view's compound drawable. The drawable takes the place of the first
 * one the layout gives the view (start, top, end, bottom), or the start when it gives none.
 */
public final class TextViewAdapters {
    private TextViewAdapters() {
    }

    public static void setDrawable(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        int slot = 0;
        while (slot < 3 && drawables[slot] == null) {
            slot++;
        }
        drawables[drawables[slot] == null ? 0 : slot] = drawable;
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
