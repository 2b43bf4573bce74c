// Stand-in for Millennial Media: no ads are served here; every request ends in no-fill.
package com.millennialmedia.internal.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IOUtils {
  private IOUtils() {
  }

  /** Reads the stream to its end and returns its bytes. The stream is left open. */
  public static byte[] read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int n;
    while ((n = in.read(buffer)) != -1) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }
}
