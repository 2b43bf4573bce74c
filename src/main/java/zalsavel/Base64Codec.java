/*
 * Encodes bytes to text and decodes them back, six bits per character, using the 64-character
 * table in ALPHABET with no padding. Every full group of 3 bytes becomes 4 characters. A trailing
 * 2 bytes become 3 characters, and a trailing single byte becomes 2. Within each group the lowest
 * 6 bits are written first. decode reverses this with decodeBits, and encode builds each group's
 * characters with encodeBits.
 */
package zalsavel;

/**
 * Base64-style codec over the alphabet "./0-9A-Za-z", without padding.
 */
public final class Base64Codec {
    private static final char[] ALPHABET = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();

    public static String encode(byte[] bytes) {
        int i = 0;
        int length = bytes.length;
        // The capacity rounds the length up to whole 3-byte groups: 5 bytes gives (7/3)*4 = 8,
        // enough for 4 + 3 characters.
        StringBuffer stringBuffer = new StringBuffer((((length + 2) / 3) * 4) + 0);
        while (length >= 3) {
            // The first byte of the group takes the top 8 of the 24 bits, so it comes out in the
            // last character, because encodeBits emits the low bits first.
            stringBuffer.append(encodeBits(((long) ((bytes[i] & 255) << 16)) | ((long) ((bytes[i + 1] & 255) << 8)) | ((long) (bytes[i + 2] & 255)), 4));
            i += 3;
            length -= 3;
        }
        // Two leftover bytes hold 16 bits, which need 3 characters of 6 bits each.
        if (length == 2) {
            stringBuffer.append(encodeBits(((long) ((bytes[i] & 255) << 8)) | ((long) (bytes[i + 1] & 255)), 3));
        }
        if (length == 1) {
            // One byte fits in 2 characters. For example, 65 gives 65 & 63 = 1, which is '/', and
            // then 65 >> 6 = 1, another '/', so the output is "//".
            stringBuffer.append(encodeBits((long) (bytes[i] & 255), 2));
        }
        return stringBuffer.toString();
    }

    public static byte[] decode(String text) {
        byte[] bytes = text.getBytes();
        int length = bytes.length;
        // The output size is chars*3/4 rounded down. With 7 characters that is 21/4 = 5, which is
        // 3 bytes from the group of 4 plus 2 from the 3 left over. A lone leftover character adds
        // no byte and is ignored.
        byte[] decoded = new byte[((length * 3) / 4)];
        int i = 0;
        int i2 = 0;
        while (length >= 4) {
            long value = decodeBits(bytes, i2, 4);
            i2 += 4;
            length -= 4;
            // The lowest 8 bits go to the last of the three slots, matching encode, which put the
            // first byte in the top bits.
            for (int i3 = 2; i3 >= 0; i3--) {
                decoded[i + i3] = (byte) ((int) (255 & value));
                value >>= 8;
            }
            i += 3;
        }
        // Three leftover characters carry 18 bits, from which the low 16 bits fill two bytes.
        if (length == 3) {
            long value = decodeBits(bytes, i2, 3);
            for (int i4 = 1; i4 >= 0; i4--) {
                decoded[i + i4] = (byte) ((int) (255 & value));
                value >>= 8;
            }
        }
        if (length == 2) {
            decoded[i] = (byte) ((int) (255 & decodeBits(bytes, i2, 2)));
        }
        return decoded;
    }

    private static final String encodeBits(long bits, int count) {
        StringBuffer stringBuffer = new StringBuffer(count);
        for (int i2 = count; i2 > 0; i2--) {
            // The table index is the low 6 bits, so the value is written least-significant group
            // first.
            stringBuffer.append(ALPHABET[(int) (63 & bits)]);
            bits >>= 6;
        }
        return stringBuffer.toString();
    }

    private static final long decodeBits(byte[] bytes, int offset, int count) {
        long result = 0;
        for (int shift = 0; count > 0; shift += 6) {
            byte b = bytes[offset];
            // The default covers '.' (digit 0) and '/' (digit 1). Any character outside the ranges
            // below also gives 0.
            long digit = b == 47 ? 1 : 0;
            if (b >= 48 && b <= 57) {
                digit = (long) ((b + 2) - 48);
            }
            if (b >= 65 && b <= 90) {
                digit = (long) ((b + 12) - 65);
            }
            if (b >= 97 && b <= 122) {
                digit = (long) ((b + 38) - 97);
            }
            // Each later character adds 6 higher bits. For "//": 1 + (1 << 6) = 65.
            result += digit << shift;
            count--;
            offset++;
        }
        return result;
    }
}
