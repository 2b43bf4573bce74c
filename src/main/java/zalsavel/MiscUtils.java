/*
 * Groups independent static helpers for Android bundles and display metrics, file hashing,
 * in-memory gzip and exception unwrapping; none of them call one another.
 */
package zalsavel;

import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class MiscUtils {
    protected static Logger logger = Logger.createLogger().tag("MiscUtils").reset();

    /**
     * Create a bundle from a list of key-value pair
     *
     * @param keyValuePairs should contain 2x elements
     */
    public static Bundle toBundle(Serializable... keyValuePairs) {
        final Bundle result;
        if (keyValuePairs == null || keyValuePairs.length == 0) {
            result = new Bundle();
        } else if (keyValuePairs.length % 2 == 1) {
            throw new IllegalArgumentException("keyValuePairs must contains 2x elements");
        } else {
            result = new Bundle();
            // Even-index elements become keys via toString, and each is followed by its value. For
            // example ("id", 5, "name", "x") gives id=5 and name=x, and a repeated key overwrites
            // the earlier one.
            for (int i = 0; i < keyValuePairs.length - 1; i += 2) {
                result.putSerializable(keyValuePairs[i].toString(), keyValuePairs[i + 1]);
            }
        }
        return result;
    }

    /**
     * Converts density independent pixels into pixels.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; for example
        // 3 dp at density 1.5 is 4.5, then 5.0, then 5.
        return (int) (dp * scale + 0.5f);
    }

    public static String fileMd5(String filePath) throws Exception {
        String value = null;
        InputStream fis = new FileInputStream(filePath);
        byte[] buffer = new byte[1024];
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        int numRead = 0;
        try {
            while (numRead != -1) {
                numRead = fis.read(buffer);
                if (numRead > 0) {
                    md5.update(buffer, 0, numRead);
                }
            }
        } finally {
            fis.close();
        }
        byte[] b = md5.digest();
        value = "";
        for (int i = 0; i < b.length; i++) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so each
            // byte gives two lowercase digits. For example 0x0a becomes "10a" and then "0a", for
            // 32 characters in all.
            value += (Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1));
        }
        return value;
    }

    public static byte[] gzip(InputStream input) throws Exception {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        GZIPOutputStream gout = new GZIPOutputStream(bout);
        byte[] buf = new byte[1024];
        int len;
        // The loop stops at the first read returning 0 or -1. Closing gout writes the gzip
        // trailer, which must happen before toByteArray.
        while ((len = input.read(buf)) > 0) {
            gout.write(buf, 0, len);
        }
        gout.flush();
        gout.close();

        if (null != gout) try {
            gout.close();
        } catch (IOException e) {
        }
        if (null != input) try {
            input.close();
        } catch (IOException e) {
        }
        if (null != bout) try {
            bout.close();
        } catch (IOException e) {
        }
        return bout.toByteArray();
    }


    /**
     * The GZIPInputStream constructor reads the header at once, so input that is not gzip throws
     * before any output is produced.
     */
    public static byte[] gunzip(InputStream input) throws Exception {
        GZIPInputStream gin = new GZIPInputStream(input);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = gin.read(buf)) > 0) {
            bout.write(buf, 0, len);
        }
        if (null != gin) try {
            gin.close();
        } catch (IOException e) {
        }
        if (null != input) try {
            input.close();
        } catch (IOException e) {
        }
        if (null != bout) try {
            bout.close();
        } catch (IOException e) {
        }
        return bout.toByteArray();
    }

    public static Throwable getRootCause(Throwable throwable) {
        Throwable cause;
        Throwable result = throwable;
        // Only RuntimeException wrappers are peeled, and the walk stops at the first checked
        // exception. For example RuntimeException(IOException(x)) returns the IOException, and
        // null input returns null.
        while (result instanceof RuntimeException && (cause = result.getCause()) != null) {
            result = cause;
        }
        return result;
    }
}
