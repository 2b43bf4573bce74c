/*
 * Static screen and context helpers. Each display method reads the application context from
 * AppComponentHolder and queries framework resources or the window manager, falling back to fixed
 * dp sizes when a framework dimension is missing.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Map;

public final class ScreenUtils {

  /**
   * Returns true when the smaller side of the screen is below 600dp.
   */
  public static boolean isSmallScreen() {
    Resources resources = AppComponentHolder.instance.appComponent.getContext().getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    // Converts pixels to dp with truncating division: 1080 px at 480 dpi gives 360, which is
    // small; 1600 px at 320 dpi gives 800, which is not.
    int widthDp = Math.min(metrics.widthPixels, metrics.heightPixels) * 160 / metrics.densityDpi;
    return widthDp < 600;
  }

  public static int getNavigationBarWidth() {
    final Context context = AppComponentHolder.instance.appComponent.getContext();
    // getIdentifier returns 0 for a missing resource, so the 42dp default stands unless the
    // framework defines the dimension.
    int defaultWidth = MiscUtils.dpToPx(context, 42f);
    Resources resources = context.getResources();
    int id = resources.getIdentifier("navigation_bar_width", "dimen", "android");
    if (id > 0) {
      defaultWidth = resources.getDimensionPixelSize(id);
    }
    return defaultWidth;
  }

  public static int getNavigationBarHeight(int orientation) {
    Context context = AppComponentHolder.instance.appComponent.getContext();
    Resources resources = context.getResources();
    int defaultHeight = MiscUtils.dpToPx(context, 40f);
    // Landscape reads its own framework dimension; any other orientation uses the portrait one.
    int id = (orientation == Configuration.ORIENTATION_LANDSCAPE)
        ? resources.getIdentifier("navigation_bar_height_landscape", "dimen", "android")
        : resources.getIdentifier("navigation_bar_height", "dimen", "android");
    if (id > 0) {
      defaultHeight = resources.getDimensionPixelSize(id);
    }
    return defaultHeight;
  }

  public static boolean hasNavigationBar() {
    Resources resources = AppComponentHolder.instance.appComponent.getContext().getResources();
    int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
    // A missing framework flag counts as no bar; the bar is reported only from KitKat on.
    boolean showNavigationBar = id > 0 && resources.getBoolean(id);
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && showNavigationBar;
  }

  public static boolean isReverseLandscape() {
    Context context = AppComponentHolder.instance.appComponent.getContext();
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // True only above Android N with the display rotated 270 degrees.
    return (wm != null) && Build.VERSION.SDK_INT > Build.VERSION_CODES.N
        && wm.getDefaultDisplay().getRotation() == Surface.ROTATION_270;
  }

  public static Activity getActivity(Context context) {
    // Unwraps ContextWrapper layers until it finds an Activity; a null context or another
    // non-wrapper ends in null.
    while (context != null) {
      if (context instanceof Activity) {
        return (Activity) context;
      } else if (context instanceof ContextWrapper) {
        context = ((ContextWrapper) context).getBaseContext();
      } else {
        return null;
      }
    }
    return null;
  }

  public static String getLocalizedValue(Map<String, String> map) {
    if (map == null || map.isEmpty()) {
      return null;
    }

    // Falls back to the "en" entry, and returns null when neither is present.
    String language = Workspace.getInstance().config.getString("app-language");
    if (map.containsKey(language)) {
      return map.get(language);
    } else {
      return map.get("en");
    }
  }
}
