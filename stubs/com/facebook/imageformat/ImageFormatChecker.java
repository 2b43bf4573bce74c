// Stand-in for Fresco's image format checker, part of the React Native host (no JS engine here):
// getImageFormat_WrapIOException tells the format of an image from its first bytes, or
// ImageFormat.UNKNOWN when it cannot tell; a failed read throws RuntimeException.
package com.facebook.imageformat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ImageFormatChecker {
    private static final int HEADER_SIZE = 21;

    private ImageFormatChecker() {
    }

    public static ImageFormat getImageFormat_WrapIOException(InputStream is) {
        byte[] header = new byte[HEADER_SIZE];
        int length = 0;
        try {
            int read;
            while (length < HEADER_SIZE && (read = is.read(header, length, HEADER_SIZE - length)) != -1) {
                length += read;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (length >= 3 && (header[0] & 0xFF) == 0xFF && (header[1] & 0xFF) == 0xD8 && (header[2] & 0xFF) == 0xFF) {
            return DefaultImageFormats.JPEG;
        }
        if (startsWith(header, length, 0, "GIF87a") || startsWith(header, length, 0, "GIF89a")) {
            return DefaultImageFormats.GIF;
        }
        if (startsWith(header, length, 0, "RIFF") && startsWith(header, length, 8, "WEBP")) {
            // An extended WebP ("VP8X") sets bit 1 of its flags byte when it is animated.
            boolean animated = startsWith(header, length, 12, "VP8X") && length > 20 && (header[20] & 0x02) != 0;
            return animated ? DefaultImageFormats.WEBP_ANIMATED : DefaultImageFormats.STATIC;
        }
        if ((length >= 8 && (header[0] & 0xFF) == 0x89 && startsWith(header, length, 1, "PNG"))
                || startsWith(header, length, 0, "BM")) {
            return DefaultImageFormats.STATIC;
        }
        return ImageFormat.UNKNOWN;
    }

    private static boolean startsWith(byte[] header, int length, int offset, String magic) {
        byte[] bytes = magic.getBytes(StandardCharsets.US_ASCII);
        if (offset + bytes.length > length) {
            return false;
        }
        for (int i = 0; i < bytes.length; i++) {
            if (header[offset + i] != bytes[i]) {
                return false;
            }
        }
        return true;
    }
}
