// Stand-in for React Native (no JS engine here): the progress-bar helpers of the JS ProgressBar
// component: a style name picks one of the platform's progress bar styles.
package com.facebook.react.views.progressbar;

import android.content.Context;
import android.widget.ProgressBar;

public final class ReactProgressBarViewManager {
    private ReactProgressBarViewManager() {
    }

    public static int getStyleFromString(String styleStr) {
        if (styleStr == null) {
            throw new IllegalArgumentException("ProgressBar needs a style");
        }
        switch (styleStr) {
            case "Horizontal":
                return android.R.attr.progressBarStyleHorizontal;
            case "Small":
                return android.R.attr.progressBarStyleSmall;
            case "Large":
                return android.R.attr.progressBarStyleLarge;
            case "Inverse":
                return android.R.attr.progressBarStyleInverse;
            case "SmallInverse":
                return android.R.attr.progressBarStyleSmallInverse;
            case "LargeInverse":
                return android.R.attr.progressBarStyleLargeInverse;
            case "Normal":
                return android.R.attr.progressBarStyle;
            default:
                throw new IllegalArgumentException("Unknown ProgressBar style: " + styleStr);
        }
    }

    public static ProgressBar createProgressBar(Context context, int style) {
        return new ProgressBar(context, null, style);
    }
}
