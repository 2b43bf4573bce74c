/*
 * Persists a cache file's write time. FileCache.writeFile schedules this Runnable on AsyncTask's
 * executor. run() then stores the timestamp as an 8-byte big-endian long in a sibling file named
 * fileName plus ".i".
 */
package zalsavel;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class TimestampWriteTask implements Runnable {
    private final String fileName;
    private final long timestamp;

    public TimestampWriteTask(String fileName, long timestamp) {
        this.fileName = fileName;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        File file = new File(FileCache.getCacheDir(), fileName + ".i");
        try {
            if (!file.exists())
                file.createNewFile();
            // Opening with append false overwrites any earlier timestamp; I/O failures are only
            // printed.
            DataOutputStream dos = new DataOutputStream(new FileOutputStream(file, false));
            try {
                dos.writeLong(timestamp);
            } finally {
                dos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
