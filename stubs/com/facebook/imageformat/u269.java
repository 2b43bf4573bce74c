// Stand-in for Fresco's image format checker, part of the React Native host (no JS engine here):
// ˊ tells the format of an image from its first bytes, or If.ˊ when it cannot tell.
package com.facebook.imageformat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class u269 {
    private static final int HEADER_SIZE = 21;

    private u269() {
    }

    public static If ˊ(InputStream is) {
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
            return u131.ˏ;
        }
        if (startsWith(header, length, 0, "GIF87a") || startsWith(header, length, 0, "GIF89a")) {
            return u131.ˋ;
        }
        if (startsWith(header, length, 0, "RIFF") && startsWith(header, length, 8, "WEBP")) {
            // An extended WebP ("VP8X") sets bit 1 of its flags byte when it is animated.
            boolean animated = startsWith(header, length, 12, "VP8X") && length > 20 && (header[20] & 0x02) != 0;
            return animated ? u131.ॱॱ : u131.STATIC;
        }
        if ((length >= 8 && (header[0] & 0xFF) == 0x89 && startsWith(header, length, 1, "PNG"))
                || startsWith(header, length, 0, "BM")) {
            return u131.STATIC;
        }
        return If.ˊ;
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
