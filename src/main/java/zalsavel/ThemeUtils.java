/*
 * Theme helpers for icons, switch tints and popup contexts. getBackIcon takes dark mode as an
 * argument. setSwitchNeutralTint and wrapWithTheme treat the app-theme-config-value preference as
 * dark only when it equals 1, so the default 0 or any other value means light.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.ContextThemeWrapper;
import android.widget.Switch;

import com.zalsavel.mangarock.android.app.R;

public final class ThemeUtils {

    public static Drawable getBackIcon(boolean isDarkTheme) {
        // Uses the context held by AppComponentHolder, which must be set before this is called.
        Context context = AppComponentHolder.instance.appComponent.getContext();
        if (!isDarkTheme) {
            return ContextCompat.getDrawable(context, R.drawable.vector_ic_nav_back_light);
        }
        return ContextCompat.getDrawable(context, R.drawable.vector_ic_nav_back_dark);
    }

    /**
     * enable is unboxed, so passing null throws NullPointerException.
     */
    public static void tintSwitchTrack(Switch paramSwitch, Boolean enable) {
        if (enable) {
            Drawable trackDrawable = paramSwitch.getTrackDrawable();
            Context context = paramSwitch.getContext();
            // The colour comes from a theme attribute of the switch's own context, with a fixed
            // colour resource as fallback when the theme leaves it unset. The TypedArray is
            // recycled right after the read.
            TypedArray attrs = context.obtainStyledAttributes(R.styleable.MRStyle);
            int color = attrs.getColor(R.styleable.MRStyle_mr_style_30, ContextCompat.getColor(context, R.color.primary_light_mr));
            attrs.recycle();
            // SRC_IN keeps the track's shape and alpha but replaces its colour.
            trackDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            Drawable trackDrawable = paramSwitch.getTrackDrawable();
            Context context = paramSwitch.getContext();
            TypedArray attrs = context.obtainStyledAttributes(R.styleable.MRStyle);
            int color = attrs.getColor(R.styleable.MRStyle_mr_style_35, ContextCompat.getColor(context, R.color.text_secondary_light));
            attrs.recycle();
            trackDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

    }

    public static void setSwitchNeutralTint(Switch paramSwitch) {
        Drawable switchDrawable = paramSwitch.getTrackDrawable();
        boolean isDarkTheme = PrefUtils.getInt("app-theme-config-value", 0) == 1;
        int neutralColor = (isDarkTheme ? ContextCompat.getColor(paramSwitch.getContext(), R.color.neutral5_dark) : ContextCompat.getColor(paramSwitch.getContext(), R.color.neutral5_light));
        switchDrawable.setColorFilter(neutralColor, PorterDuff.Mode.SRC_IN);
    }

    public static ContextThemeWrapper wrapWithTheme(Context context) {
        boolean isDark = PrefUtils.getInt("app-theme-config-value", 0) == 1;
        if (isDark) {
            // The Material ThemeOverlay styles exist only from Lollipop (API 21), so older devices
            // get the app's own menu styles.
            return new ContextThemeWrapper(context, Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? R.style.MenuNinetyDark : android.R.style.ThemeOverlay_Material_Dark);
        }
        return new ContextThemeWrapper(context, Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? R.style.MenuNinetyLight : android.R.style.ThemeOverlay_Material_Light);
    }

}
