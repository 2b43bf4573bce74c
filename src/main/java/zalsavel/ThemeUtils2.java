/*
 * Static helper, never instantiated, that reads one theme attribute from the context's current
 * theme as a ColorStateList.
 */
package zalsavel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;

public final class ThemeUtils2 {

    private ThemeUtils2() {
        throw new AssertionError("Never invoke this for an Utility class!");
    }

    /**
     * Resolves the color state list referenced by the given theme attribute.
     */
    public static ColorStateList getThemeColorStateList(final Context context, final int attr) {
        final Resources.Theme theme = context.getTheme();

        TypedArray array = null;
        // The finally block recycles the TypedArray even when reading throws. If obtaining it
        // fails, array stays null and recycling is skipped.
        try {
            array = theme.obtainStyledAttributes(new int[]{attr});
            // Index 0 is used because the requested array holds only attr.
            return array.getColorStateList(0);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

}
