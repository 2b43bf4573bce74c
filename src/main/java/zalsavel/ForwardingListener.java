/*
 * Bitmap-load callback that ignores the loaded bitmap and asks its AnimatedHud owner to request an
 * ad.
 */
package zalsavel;

final class ForwardingListener implements CachedBitmapListener {
   private final AnimatedHud owner;

   @Override
   public final void onBitmapLoaded(CachedBitmap imageBitmap) {
      owner.requestAd();
   }

   ForwardingListener(AnimatedHud owner) {
      this.owner = owner;
   }
}
