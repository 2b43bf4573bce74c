package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Native ad callbacks. Each reports its AdPlacement, and load and failure events also report the
 * IronSourceError.
 */
public interface NativeAdListener {
    void onAdLoaded(IronSourceError adInstance, AdPlacement placement);
    void onAdShown(AdPlacement placement);
    void onAdClicked(AdPlacement placement);
    void addAdView(AdPlacement placement, View adView, FrameLayout.LayoutParams layoutParams);
    void onAdFailed(IronSourceError adInstance, AdPlacement placement);
}
