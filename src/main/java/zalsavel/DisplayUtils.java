/*
 * Reads the screen width, height and orientation for a given Activity or Context.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * a display utils class for handle measurements
 */
public final class DisplayUtils {

    /**
     * One shared metrics object is refilled by each call, and only the requested field is read
     * right after.
     */
    private final static DisplayMetrics metrics = new DisplayMetrics();

    /**
     * Gets screen width.
     *
     * @return the screen width
     */

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Activity activity) {
        // From API 17 the real metrics give the full display size including system decorations;
        // older versions fall back to the app-area metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        return metrics.widthPixels;
    }

    /**
     * Gets screen height.
     *
     * @return the screen height
     */
    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        return metrics.heightPixels;
    }

    /**
     * Gets screen orientation
     */
    public static int getOrientation(Context context) {
        // Returns a Configuration orientation constant such as ORIENTATION_PORTRAIT or
        // ORIENTATION_LANDSCAPE.
        return context.getResources().getConfiguration().orientation;
    }
}
