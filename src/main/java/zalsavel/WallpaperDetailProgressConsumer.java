/*
 * An RxJava consumer that casts each emitted value to Float and passes it to
 * WallpaperDetailActivity.updateDownloadProgress, together with the activity and the progress bar
 * and text view captured at construction. Because the views are captured here, one activity method
 * can update whichever pair of views this consumer was built for.
 */
package zalsavel;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;

public final class WallpaperDetailProgressConsumer implements Consumer {
    private final WallpaperDetailActivity activity;
    private final ProgressBar progressBar;
    private final TextView progressText;

    public WallpaperDetailProgressConsumer(WallpaperDetailActivity wallpaperDetailActivity, ProgressBar progressBar, TextView textView) {
        this.activity = wallpaperDetailActivity;
        this.progressBar = progressBar;
        this.progressText = textView;
    }

    @Override
    public final void accept(Object obj) {
        WallpaperDetailActivity.updateDownloadProgress(this.activity, this.progressBar, this.progressText, (Float) obj);
    }
}
