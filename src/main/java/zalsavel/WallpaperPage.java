/*
 * Pairs a wallpaper list with a mutable current index that starts at zero.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;

import java.util.List;

public class WallpaperPage {

    public final List<Wallpaper> wallpapers;
    public int currentIndex = 0;

    public WallpaperPage(List<Wallpaper> wallpapers) {
        this.wallpapers = wallpapers;
    }
}
