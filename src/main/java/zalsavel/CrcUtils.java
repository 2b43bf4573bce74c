/*
 * Holds a static 256-entry lookup table filled when the class loads, a flag that is true for "eng"
 * or "userdebug" builds, and a helper that rounds a positive int down to a power of two.
 */
package zalsavel;

import android.os.Build;

final class CrcUtils {
    static Logger logger;
    private static long[] CRC_TABLE;
    private static final boolean isDebuggable;

    public static int roundDownToPowerOfTwo(int n) {
        if (n <= 0) {
            throw new IllegalArgumentException();
        }
        // Keeps only the highest set bit, so 100 gives 64 and 64 stays 64.
        return Integer.highestOneBit(n);
    }

    static {
        CrcUtils.logger = Logger.createLogger().tag("Utils").reset();
        CrcUtils.CRC_TABLE = new long[256];
        isDebuggable = (Build.TYPE.equals("eng") || Build.TYPE.equals("userdebug"));
        for (int i = 0; i < 256; ++i) {
            long r = i;
            int j = 0;
            while (j < 8) {
                ++j;
                r = (r >> 1) ^ (((int) r & 0x1) != 0 ? -7661587058870466123L : 0L);
            }
            CrcUtils.CRC_TABLE[i] = r;
        }
    }
}
