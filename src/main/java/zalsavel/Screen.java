package zalsavel;

import android.content.res.Resources;

/**
 * Screen size helpers of the old viewer.
 */
public final class Screen {
    private Screen() {
    }

    /** A screen whose shorter side is 600dp or more. */
    public static boolean isTablet() {
        return !ScreenUtils.isSmallScreen();
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
