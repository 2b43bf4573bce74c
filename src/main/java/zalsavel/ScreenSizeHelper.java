/*
 * Computes the usable size of the default display in its current orientation. It uses the
 * display's size range and adds the status bar height when the theme is fullscreen. Results are
 * built in shared static Point buffers, so overlapping calls overwrite each other's intermediate
 * values.
 */
package zalsavel;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

final class ScreenSizeHelper {
    private static final Point minSize = new Point();
    private static final Point maxSize = new Point();
    private static final Point displaySize = new Point();

    public static Point getUsableSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            // A context without a window manager is treated as impossible.
            throw new AssertionError();
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getCurrentSizeRange(minSize, maxSize);
        defaultDisplay.getSize(displaySize);
        int[] iArr = new int[]{android.R.attr.windowFullscreen};
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(iArr);
        boolean fullscreen = typedArray.getBoolean(0, false);
        typedArray.recycle();
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        // In fullscreen the status bar height is added back to the usable height
        int dimension = (fullscreen && identifier > 0) ? (int) resources.getDimension(identifier) : 0;
        // Portrait takes the smallest width and largest height. Example: min (1080,1000), max
        // (1900,1800), display 1080x1920, fullscreen with a 63 px bar gives (1080,1863); a
        // 1920x1080 display instead gives (1900,1063).
        if (displaySize.x < displaySize.y) {
            return new Point(minSize.x, maxSize.y + dimension);
        }
        return new Point(maxSize.x, dimension + minSize.y);
    }
}
