/*
 * Reads the display name and size of a content or file Uri, and loads a Uri's bytes into memory
 * under a random name that keeps the original extension.
 */
package zalsavel;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.UUID;

public final class UriUtils {
  /**
   * Returns {displayName, size in MB, uri string}; other schemes give a null name and size 0.
   */
  public static Object[] getFileInfo(Context context, Uri uri) {
    int size = 0;
    String displayName = null;
    if ("content".equalsIgnoreCase(uri.getScheme())) {
      Cursor cursor = context.getContentResolver()
        .query(uri, null, null, null, null, null);
      if (cursor != null) {
        try {
          if (cursor.moveToFirst()) {
            displayName = cursor.getString(
              cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            if (!cursor.isNull(sizeIndex)) {
              // Rounds up to whole megabytes: 1048576 bytes gives 1, 1048577 gives 2, and 0 bytes
              // gives 1, since -1/1024 truncates to 0.
              size = ((cursor.getInt(sizeIndex) - 1) / 1024 / 1024) + 1;
            }
          }
        } finally {
          if (cursor != null) {
            cursor.close();
          }
        }
      }
    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
      File file = new File(uri.getPath());
      displayName = file.getName();
      size = (int) ((file.length() - 1) / 1024 / 1024) + 1;
    }
    return new Object[]{displayName, size, uri.toString()};
  }

  public static Pair<String, byte[]> readUriBytes(Context context,
                                                  String path) {
    Uri uri = Uri.parse(path);
    InputStream stream = null;
    try {
      stream = context.getContentResolver()
        .openInputStream(uri);
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int len = stream.read(buffer);
      while (len != -1) {
        bos.write(buffer, 0, len);
        len = stream.read(buffer);
      }
      stream.close();
      byte[] bytes = bos.toByteArray();
      // The name comes from getFileInfo on the same Uri; a null name, or a name without a dot
      // (substring(-1)), throws and ends in the null pair.
      String filename = (String) getFileInfo(context, uri)[0];
      String extension = filename.substring(filename.lastIndexOf('.'));
      // Builds a name from 32 hex characters plus the extension, e.g. "photo.jpg" becomes
      // "<hex>.jpg".
      String newName = UUID.randomUUID().toString().replace("-", "")
        + extension;
      return new Pair<>(newName, bytes);
    } catch (Exception e) {
      // Ignore the exception because we return the default value
      if (stream != null) {
        try {
          stream.close();
        } catch (Exception ignored) {
        }
      }
    }
    // Any failure yields a pair of two nulls, never a null pair.
    return new Pair<>(null, null);
  }

}
