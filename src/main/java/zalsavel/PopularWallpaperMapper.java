/*
 * RxJava mapping function that casts its input to WallpaperPack and returns whatever
 * PopularWallpaperFragment.extractWallpapers gives for it. Any other input type throws
 * ClassCastException, and the single stateless instance can be shared.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.screens.wallpaper.main.PopularWallpaperFragment;
import io.reactivex.functions.Function;

public final class PopularWallpaperMapper implements Function {
    public static final PopularWallpaperMapper instance = new PopularWallpaperMapper();

    @Override
    public final Object apply(Object wallpaperPack) {
        return PopularWallpaperFragment.extractWallpapers((WallpaperPack) wallpaperPack);
    }
}
