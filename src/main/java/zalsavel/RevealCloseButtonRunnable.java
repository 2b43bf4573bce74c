package zalsavel;

import android.widget.ImageView;

import com.zalsavel.mangarock.android.views.MRAdsInterstitialAdFragment;

/**
 * Posted after the ad page is requested; reveals the fragment's close button.
 */
public final class RevealCloseButtonRunnable implements Runnable {
    private final MRAdsInterstitialAdFragment fragment;
    private final ImageView closeButton;

    public RevealCloseButtonRunnable(MRAdsInterstitialAdFragment fragment, ImageView closeButton) {
        this.fragment = fragment;
        this.closeButton = closeButton;
    }

    @Override
    public final void run() {
        MRAdsInterstitialAdFragment.revealCloseButton(this.fragment, this.closeButton);
    }
}
