/*
 * Builds a 256-entry lookup table for a reflected 64-bit CRC once, at class load, and offers a
 * clamp that pins values into 1..24.
 */
package zalsavel;

import android.os.Build;

public class Crc64 {


  private static long[] crcTable;
  private static final boolean isDebuggable = Build.TYPE.equals("eng") || Build.TYPE.equals("userdebug");
  static Logger logger = Logger.createNamed(Crc64.class.getName());

  static {
    crcTable = new long[256];
    for (int i = 0; i < 256; i++) {
      long a = i;
      for (int j = 0; j < 8; j++) {
        // Each byte value is shifted right eight times, XORed with the constant whenever the bit
        // shifted out is 1.
        a = (a & 1) != 0 ? (a >> 1) ^ -7661587058870466123L : a >> 1;
      }
      crcTable[i] = a;
    }
  }

  // The bounds are fixed to 1..24; min and max are not used.
  public static long clamp(long value, long min, long max) {
    if (value > 24L) {
      value = 24L;
    } else if (value < 1L) {
      value = 1L;
    }
    return value;
  }
}
