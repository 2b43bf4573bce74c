/*
 * Wraps ImagePickerUtils.loadPickedImage in a Callable, so a picked image uri is decoded to a
 * Bitmap wherever the Callable runs; any exception propagates to the caller.
 */
package zalsavel;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.concurrent.Callable;

public final class PickedImageLoader implements Callable<Bitmap> {
  private final Uri uri;
  private final Context context;

  public PickedImageLoader(Uri uri, Context context) {
    this.uri = uri;
    this.context = context;
  }

  @Override
  public final Bitmap call() throws Exception {
    return ImagePickerUtils.loadPickedImage(uri, context);
  }
}
