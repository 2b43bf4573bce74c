package zalsavel;

import android.app.Activity;

import com.millennialmedia.InlineAd;

/**
 * Binds the three arguments so that MillennialBannerAd.onAdFailed can run later as a Runnable,
 * for example when posted to another thread.
 */
final class ErrorRunnable implements Runnable {

    private final MillennialBannerAd owner;
    private final Activity activity;
    private final InlineAd.InlineErrorStatus status;

    public ErrorRunnable(MillennialBannerAd owner, Activity activity, InlineAd.InlineErrorStatus status) {
        this.owner = owner;
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        MillennialBannerAd.onAdFailed(owner, activity, status);
    }
}
