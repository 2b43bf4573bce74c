/*
 * Banner lifecycle contract: load, report the load result, attach the ad view with layout
 * parameters, show, and destroy.
 */
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

import android.view.View;
import android.widget.FrameLayout;

public interface BannerListener {
    void load();
    void onBannerLoaded(IronSourceError adInstance);
    void destroy();
    void attachView(View adView, FrameLayout.LayoutParams layoutParams);
    void show();
}
