package zalsavel;

import android.os.Build;
import android.view.View;

/**
 * Sets tooltip text on views, falling back to a legacy implementation before API 26.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class TooltipCompat {
    // Holds only static helpers and cannot be instantiated.
    private TooltipCompat() {}

    /**
     * Set the TooltipText associated with the view.
     *
     * @param view the view
     * @param tooltipText the text tooltip
     */
    public static void setTooltip(View view, CharSequence tooltipText) {
        // View.setTooltipText exists only from API 26 (O); earlier releases fall back to
        // LegacyTooltip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setTooltipText(tooltipText);
        } else {
            android.support.v7.widget.TooltipCompat.setTooltipText(view, tooltipText);
        }
    }
}
