/*
 * Helpers around wallpapers: one records a flag in the private WallpaperPref shared-preferences
 * file, and the other collects wallpaper ids from a list.
 */
package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperPrefs {

    public static void setWallpaperFirstTimeDone(boolean done) {
        SingletonAppComponent appComponent = AppComponentHolder.instance.appComponent;
        // The app context comes from the app-wide component holder; MODE_PRIVATE limits the file
        // to this app.
        SharedPreferences wallpaperPref = appComponent.getContext().getSharedPreferences("WallpaperPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = wallpaperPref.edit();
        editor.putBoolean("is-open-wallpaper-first-time", false);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    /**
     * Returns null, not an empty list, for a null or empty input. Otherwise the ids keep the
     * input's order; for example, two wallpapers give a list of their two ids.
     */
    public static List<String> extractWallpaperIds(List<Wallpaper> wallpapers) {
        List<String> newWallpaperIds = null;
        if (wallpapers != null && wallpapers.size() != 0) {
            newWallpaperIds = new ArrayList<>();
            for (Wallpaper wallpaper : wallpapers) {
                newWallpaperIds.add(wallpaper.getId());
            }
        }
        return newWallpaperIds;
    }
}
