package zalsavel;

import android.os.Build;

/**
 * Each check compares the device's SDK_INT with a fixed level using an inclusive >=. The result
 * cannot change while the process runs, so callers may repeat it freely.
 */
public final class AndroidVersions {
    /**
     * Check API is at least {@link VERSION_CODES#ICE_CREAM_SANDWICH_MR1 SDK level 15}.
     */
    public static boolean atLeastSdk15() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }

    /**
     * Check API is at least {@link VERSION_CODES#JELLY_BEAN SDK level 16}.
     */
    public static boolean atLeastSdk16() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Check API is at least {@link VERSION_CODES#JELLY_BEAN_MR1 SDK level 17}.
     */
    public static boolean atLeastSdk17() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Check API is at least {@link VERSION_CODES#JELLY_BEAN_MR2 SDK level 18}.
     */
    public static boolean atLeastSdk18() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * Check API is at least {@link VERSION_CODES#KITKAT SDK level 19}.
     */
    public static boolean atLeastSdk19() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Check API is at least {@link VERSION_CODES#KITKAT_WATCH SDK level 20}.
     */
    public static boolean atLeastSdk20() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }

    /**
     * Check API is at least {@link VERSION_CODES#LOLLIPOP SDK level 21}.
     */
    public static boolean atLeastSdk21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Check API is at least {@link VERSION_CODES#M SDK level 23}.
     */
    public static boolean atLeastSdk23() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Check API is at least {@link VERSION_CODES#N SDK level 24}.
     */
    public static boolean atLeastSdk24() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Check API is at least {@link VERSION_CODES#O SDK level 26}.
     */
    public static boolean atLeastSdk26() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** Simply returns {@code true}. */
    public static boolean alwaysTrue() {
        return true;
    }

    private AndroidVersions() {
    }
}
