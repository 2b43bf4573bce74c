/*
 * Holds a reflective handle to View.computeFitSystemWindows, looked up once when the class loads.
 */
package zalsavel;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Method;

public final class FitSystemWindowsHelper {

    /**
     * Stays null below API 18 or when the lookup fails, so callers must check it before invoking
     * it.
     */
    public static Method computeFitSystemWindowsMethod = null;

    // Looks up the hidden View method and makes it callable through reflection.
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                computeFitSystemWindowsMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                if (!computeFitSystemWindowsMethod.isAccessible()) {
                    computeFitSystemWindowsMethod.setAccessible(true);
                }
            } catch (NoSuchMethodException ignored) {
            }
        }
    }

    /**
     * Private so the class is never instantiated.
     */
    private FitSystemWindowsHelper() {
    }

}
