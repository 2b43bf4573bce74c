// Local replacement for the app's servers: the placeholder images (page scans, thumbnails, covers)
// that the local server sends, drawn as tiny grey PNGs without java.awt.
package com.zalsavel.mangarock.android.devserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Png {

    private Png() {
    }

    /**
     * An 8-bit greyscale image of the given size: a light page with a dark frame and {@code mark}
     * dark bars across the top, so different pages tell apart.
     */
    static byte[] placeholder(int width, int height, int mark) {
        byte[] raw = new byte[(width + 1) * height];
        for (int y = 0; y < height; y++) {
            int row = y * (width + 1);
            raw[row] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                boolean frame = x < 2 || y < 2 || x >= width - 2 || y >= height - 2;
                boolean bar = y >= 6 && y < 10 && x >= 6 && (x - 6) / 6 < mark && (x - 6) % 6 < 4;
                raw[row + 1 + x] = (byte) (frame || bar ? 0x30 : 0xE8);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 0, 0, 0, 0}); // depth 8, greyscale, deflate, no filter, no interlace
            chunk(data, "IHDR", header.toByteArray());
            chunk(data, "IDAT", deflate(raw));
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] deflate(byte[] raw) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(body.length);
        out.write(name);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
