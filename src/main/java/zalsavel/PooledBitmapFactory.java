/*
 * Bitmap pool for API 21 that sizes bitmaps from their width, height and the options' preferred
 * config.
 */
package zalsavel;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.support.v4.util.Pools;

@TargetApi(21)
public final class PooledBitmapFactory extends BitmapPool {
  public PooledBitmapFactory(PlatformHandle platform, int bucketsCount, Pools.SynchronizedPool pool) {
    super(platform, bucketsCount, pool);
  }

  /**
   * Delegates to Fresco's BitmapUtil; e.g. 100x100 in ARGB_8888 at 4 bytes per pixel gives 40000.
   */
  @Override public final int getBitmapSize(int width, int height, BitmapFactory.Options options) {
    return com.facebook.imageutils.BitmapUtil.getSizeInByteForBitmap(width, height, options.inPreferredConfig);
  }
}
