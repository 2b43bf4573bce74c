/*
 * Pairs a list of wallpapers with a separate total count; the constructor stores both as given.
 */
package com.zalsavel.mangarock.android.lib.parse;

import java.util.List;

public class WallpaperPack {

    public List<Wallpaper> wallpapers;
    public int total;

    public WallpaperPack(List<Wallpaper> wallpapers, int total) {
        this.wallpapers = wallpapers;
        this.total = total;
    }
}
