package zalsavel;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Native ad callbacks. Each reports its AdPlacement, and load and failure events also report the
 * AdInstance.
 */
public interface NativeAdListener {
    void onAdLoaded(AdInstance adInstance, AdPlacement placement);
    void onAdShown(AdPlacement placement);
    void onAdClicked(AdPlacement placement);
    void addAdView(AdPlacement placement, View adView, FrameLayout.LayoutParams layoutParams);
    void onAdFailed(AdInstance adInstance, AdPlacement placement);
}
