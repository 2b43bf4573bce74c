// Test support, not app code: Robolectric 4.18's WallpaperManager shadow names this Android 16 class
// in some of its members, and the SDK 35 runtime the tests run on lacks it, so WallpaperManager could
// not load at all. The empty class lets the shadow load; nothing creates one (only the shadow's
// Android 16 members take it).
package android.app.wallpaper;

public final class WallpaperDescription {
}
