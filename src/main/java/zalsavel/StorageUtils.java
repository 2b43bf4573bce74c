/*
 * Static helpers that read a path's free and total space from StatFs as block count times block
 * size, format a byte count with a binary unit and thousands separators, and convert bytes to a
 * chosen unit.
 */
package zalsavel;

import android.os.StatFs;

import java.io.File;

public final class StorageUtils {

    public static long getAvailableBytes(String path) {
        File dir = new File(path);
        StatFs statFs = new StatFs(dir.getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    public static long getTotalBytes(String path) {
        File dir = new File(path);
        StatFs statFs = new StatFs(dir.getPath());
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        return totalBlocks * blockSize;
    }

    public static String formatSize(long size) {
        String sf = null;
        // Integer division truncates at each step, at most three times: 2000000000000 bytes
        // becomes 1953125000 KiB, then 1907348 MiB, then 1862 GiB.
        if (size >= 1024) {
            sf = "KiB";
            size = size / 1024;
            if (size >= 1024) {
                sf = "MiB";
                size = size / 1024;
                if (size >= 1024) {
                    sf = "GiB";
                    size = size / 1024;
                }
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
        // Inserts a comma every three digits from the right, so 1862 becomes "1,862"; numbers
        // under four digits get none.
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (sf != null) {
            resultBuffer.append(sf);
        }
        return resultBuffer.toString();
    }

    public static long convertFromUnit(long size, String measureUnit) {
        long value = 0;
        // Any unit other than KiB, MiB or GiB leaves the result 0; MiB and GiB divide as double
        // and then truncate, so 3221225472 bytes in GiB gives 3.
        switch (measureUnit) {
            case "KiB":
                value = size / 1024L;
                break;
            case "MiB":
                value = (long) (size / Math.pow(1024.0, 2.0));
                break;
            case "GiB":
                value = (long) (size / Math.pow(1024.0, 3.0));
                break;
        }
        return value;
    }
}
