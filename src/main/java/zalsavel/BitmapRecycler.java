/*
 * Releases a target by casting it to Bitmap and recycling it.
 */
package zalsavel;

import android.graphics.Bitmap;

public final class BitmapRecycler implements Releaser {

  @Override
  public void release(Object target) {
    ((Bitmap) target).recycle();
  }

  public static BitmapRecycler instance;
}
