/*
 * Keeps text blobs as files in a fileCache directory under the app's file area, created on first
 * use. writeFile stores the bytes, notes the write time in lastWriteTimes and passes that time to
 * a TimestampWriteTask on AsyncTask's executor. readFile returns the text only while the file's
 * last-modified time is inside the caller's expiry window.
 */
package zalsavel;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.HashMap;

public final class FileCache {

    protected static final Logger logger = Logger.createLogger().tag("FileCacheUtils").reset();
    private static File cacheDir;
    /**
     * Keyed by file name and updated after each successful write.
     */
    private static HashMap<String, Long> lastWriteTimes = new HashMap<>();

    /**
     * Builds and creates the directory once, then returns the cached File on later calls.
     */
    static File getCacheDir() {
        File cacheDir1;
        if (FileCache.cacheDir != null) {
            cacheDir1 = FileCache.cacheDir;
        } else {
            FileCache.cacheDir = new File(AppComponentHolder.instance.appComponent.getFileRef().file.getAbsolutePath() + "/fileCache/");
            if (!FileCache.cacheDir.exists())
                FileCache.cacheDir.mkdirs();
            cacheDir1 = FileCache.cacheDir;
        }
        return cacheDir1;
    }

    public static boolean writeFile(String fileName, String data) {
        boolean rest = false;
        File file = new File(getCacheDir(), fileName);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(data.getBytes());
            } finally {
                out.close();
            }
            // update in memory collection
            long currentTime = System.currentTimeMillis();
            lastWriteTimes.put(fileName, currentTime);
            // Runs after the file is closed, so timestamps are recorded only for writes that did
            // not throw.
            AsyncTask.execute(new TimestampWriteTask(fileName, currentTime));
            rest = true;
        } catch (IOException e) {
            logger.info("File write failed: " + e.toString());
        }
        return rest;
    }

    public static String readFile(String fileName, long expirationMs, boolean skipExpiryCheck) {
        // Returns the file's text or null when the file is missing, expired or reading fails.
        File file = new File(getCacheDir(), fileName);
        String dataStr = null;
        // Example: with expirationMs 60000, a file modified 61 s ago yields null, while
        // skipExpiryCheck true returns it at any age.
        if (file.exists() && (skipExpiryCheck || System.currentTimeMillis() - file.lastModified() <= expirationMs)) {
            try {
                InputStream in = new FileInputStream(file);
                InputStreamReader tmp = new InputStreamReader(in);
                BufferedReader reader = new BufferedReader(tmp);
                String str;
                StringBuilder buf = new StringBuilder();
                // readLine drops line terminators and they are not re-added, so multi-line text
                // comes back as one line.
                while ((str = reader.readLine()) != null) {
                    buf.append(str);
                }
                in.close();
                dataStr = buf.toString();
            } catch (FileNotFoundException e) {
                logger.error(e, "get cache");
            } catch (IOException e) {
                logger.error(e, "get file");
            }
        }
        return dataStr;
    }
}
