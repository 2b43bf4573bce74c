/*
 * Refreshes the activity's bottom bar with the unlocked flag only when the position captured at
 * construction is still the pager's current item. Results for pages the user has already left are
 * ignored.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperPageChangeListener;
import io.reactivex.functions.Consumer;

public final class WallpaperPageConsumer implements Consumer<Boolean> {
    private final WallpaperPageChangeListener activityPageListener;

    @Override
    public final void accept(Boolean unlocked) {
        WallpaperPageChangeListener pageListener = activityPageListener;
        if (position == pageListener.this$0.mViewPager.getCurrentItem()) {
            WallpaperDetailActivity.refreshBottomBar(pageListener.this$0, unlocked.booleanValue());
        }
    }

    private final int position;

    public WallpaperPageConsumer(WallpaperPageChangeListener activityPageListener,
            int i) {
        this.activityPageListener = activityPageListener;
        this.position = i;
    }
}
