/*
 * Image callback for a MobFoxNativeAd: once the SDK has loaded an ad's images, it shows the first
 * as the main image and the second as the icon in the owner's holder.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;

import com.mobfox.sdk.nativeads.NativeAd;

final class MobFoxImagesListener implements NativeAd.ImagesLoadedListener {

    private final MobFoxNativeAd owner;

    public MobFoxImagesListener(MobFoxNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onImagesLoaded(NativeAd ad) {
        Activity activity = owner.getActivity();
        boolean valid = activity != null
            && !activity.isFinishing()
            && !activity.isDestroyed();
        // Skipped when the activity is gone or finishing, or when the owner now holds a different
        // NativeAd, so a stale load does not touch the holder.
        if (valid && ad == owner.nativeAd) {
            // Missing views, a null holder or fewer than two images throw inside the try, which
            // can leave the holder partly updated.
            try {
                owner.holder.getMainImageView().setVisibility(View.VISIBLE);
                owner.holder.getIconView().setVisibility(View.VISIBLE);
                owner.holder.getMainImageView().setImageBitmap(ad.getImages().get(0).getImg());
                owner.holder.getIconView().setImageBitmap(ad.getImages().get(1).getImg());
            } catch (Exception e) {
                // no problem
            }
        }
    }
}
