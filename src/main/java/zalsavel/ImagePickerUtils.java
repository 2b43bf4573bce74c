/*
 * Supports picking an image from camera or gallery apps and loading the result as a bitmap. The
 * intent helpers build one explicit Intent for each matching activity, and the camera intents ask
 * for output into pickImageResult.jpeg in the external cache directory. loadPickedImage copies any
 * other picked content into that same file, decodes it downsampled toward a screen-based limit,
 * and applies the EXIF orientation. hasPermission looks only at the permissions the package
 * requests, not at whether they were granted.
 */
package zalsavel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.millennialmedia.internal.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ImagePickerUtils {
  /**
   * Does blocking I/O and decoding on the calling thread, and throws if the uri cannot be opened.
   */
  static Bitmap loadPickedImage(Uri uri, Context context) throws Exception {
    String path = uri.getPath();
    Logs.debug("path = %s", path);

    // copy picked content into the cache file so it can be decoded from a path
    if (!path.endsWith("pickImageResult.jpeg")) {
      // A path that already ends with the cache file name skips this copy and is decoded in place,
      // as happens with camera output written there.
      final InputStream imageStream = context.getContentResolver().openInputStream(uri);
      try {
        final File cacheDir = context.getExternalCacheDir();
        // The single cache file is overwritten on every pick.
        final File cacheFile = cacheDir != null ? new File(cacheDir.getPath(), "pickImageResult.jpeg") : null;
        if (cacheFile != null) {
          final FileOutputStream fos = new FileOutputStream(cacheFile);
          try {
            // The whole stream is read into memory before anything is written.
            fos.write(IOUtils.read(imageStream));
          } finally {
            fos.close();
          }
        }
        path = cacheFile.getPath();
      } finally {
        imageStream.close();
      }
    }

    // Display metrics come from the application context held by AppComponentHolder, not from the
    // context passed in.
    DisplayMetrics displayMetrics = AppComponentHolder.instance.appComponent.getContext()
        .getResources()
        .getDisplayMetrics();
    float maxSize = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
    // The limit is the longest screen side, capped at 1500 pixels; a non-positive value also falls
    // back to 1500. Example: a 1080x2340 screen gives 1500 and a 720x1280 screen gives 1280.
    if (maxSize <= 0.0f || maxSize >= 1500.0f) {
      maxSize = 1500.0f;
    }

    BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass reads only the image dimensions and allocates no pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    int largestSide = options.outHeight > options.outWidth ? options.outHeight : options.outWidth;

    if (largestSide > maxSize) {
      // Only images larger than the limit are downsampled; the sample size is BitmapUtils' value
      // for the scale ratio plus one.
      options.inSampleSize = BitmapUtils.calculateSampleSize(maxSize / largestSide) + 1;
    }

    // The second pass decodes the pixels using the chosen sample size.
    options.inJustDecodeBounds = false;
    Bitmap bitmap = BitmapFactory.decodeFile(path, options);

    try {
      // EXIF is read from the same file, so the orientation survives the byte copy made above. If
      // rotation runs out of memory, this returns null.
      return rotateBitmap(bitmap, new ExifInterface(path).
          getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED));
    } catch (IOException e) {
      // no readable EXIF data, keep the decoded bitmap as it is
    }
    return bitmap;
  }

  /**
   * Maps EXIF orientations to a mirror, a rotation or both; undefined, normal and any other value
   * return the source untouched.
   */
  private static Bitmap rotateBitmap(Bitmap source, int orientation) {
    Matrix matrix = new Matrix();
    switch (orientation) {
      case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
        matrix.setScale(-1, 1);
        break;
      case ExifInterface.ORIENTATION_ROTATE_180:
        matrix.setRotate(180);
        break;
      case ExifInterface.ORIENTATION_FLIP_VERTICAL:
        // A vertical flip is built as a 180-degree rotation followed by a horizontal mirror, which
        // gives the same result.
        matrix.setRotate(180);
        matrix.postScale(-1, 1);
        break;
      case ExifInterface.ORIENTATION_TRANSPOSE:
        matrix.setRotate(90);
        matrix.postScale(-1, 1);
        break;
      case ExifInterface.ORIENTATION_ROTATE_90:
        matrix.setRotate(90);
        break;
      case ExifInterface.ORIENTATION_TRANSVERSE:
        matrix.setRotate(-90);
        matrix.postScale(-1, 1);
        break;
      case ExifInterface.ORIENTATION_ROTATE_270:
        matrix.setRotate(-90);
        break;
      default:
        return source;
    }

    try {
      // The matrix is applied with filtering. On success the source is recycled, so callers must
      // not use the bitmap they passed in.
      Bitmap bmp =
          Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
      source.recycle();
      return bmp;
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Compares the requested names case-insensitively. A missing package or an empty list gives
   * false.
   */
  public static boolean hasPermission(Context context, String permission) {
    String packageName = context.getPackageName();
    try {
      PackageInfo packageInfo = context.getPackageManager()
          .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
      String[] requestedPermissions = packageInfo.requestedPermissions;
      if ((requestedPermissions == null) || (requestedPermissions.length <= 0)) {
        return false;
      }
      for (String p : requestedPermissions) {
        if (p.equalsIgnoreCase(permission)) {
          return true;
        }
      }
      return false;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return false;
  }

  public static List<Intent> createCameraIntents(Context context, PackageManager packageManager) {
    final List<Intent> cameraIntents = new ArrayList<>();
    final File cacheDir = context.getExternalCacheDir();
    // This is the cache file that loadPickedImage recognises by name, so the camera writes to the
    // place the loader decodes from, with no copy needed.
    final File externalFile = cacheDir != null ? new File(cacheDir.getPath(), "pickImageResult.jpeg") : null;
    final Uri outputFileUri = externalFile != null ? Uri.fromFile(externalFile) : null;
    final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // The list is empty when no activity can capture images.
    final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
    for (ResolveInfo res : listCam) {
      final Intent intent = new Intent(captureIntent);
      intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
      intent.setPackage(res.activityInfo.packageName);
      // Without an external cache directory, no output extra is set.
      if (outputFileUri != null) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
      }
      cameraIntents.add(intent);
    }
    return cameraIntents;
  }

  public static List<Intent> createGalleryIntents(PackageManager packageManager,
      boolean showDocuments) {
    final List<Intent> galleryIntents = new ArrayList<>();
    final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
    galleryIntent.setType("image/*");
    // One explicit intent is made for each activity that accepts ACTION_GET_CONTENT with an image
    // type.
    final List<ResolveInfo> listGallery = packageManager.queryIntentActivities(galleryIntent, 0);
    for (ResolveInfo res : listGallery) {
      final Intent intent = new Intent(galleryIntent);
      intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
      intent.setPackage(res.activityInfo.packageName);
      galleryIntents.add(intent);
    }

    // remove documents intent
    if (!showDocuments) {
      // Removes at most the first documents UI entry and breaks at once, so the for-each loop
      // never continues over a list it has just changed.
      for (Intent intent : galleryIntents) {
        if (intent.getComponent()
            .getClassName()
            .equals("com.android.documentsui.DocumentsActivity")) {
          galleryIntents.remove(intent);
          break;
        }
      }
    }
    return galleryIntents;
  }
}
