/*
 * Hex helpers: toHex renders bytes as lowercase hex, and md5Hex returns the MD5 of a string's
 * UTF-8 bytes in the same 32-character form, or null if the digest or charset is unavailable.
 */
package zalsavel;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final public class HashUtils {

    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte current : data) {
            // The inner loop runs twice, first with the high nibble, then with the low one; values
            // 0 to 9 are offset from '0' and 10 to 15 from 'a', so byte 0xA3 gives a3.
            int l = (current >>> 4) & 0xf;
            int j = 0;
            char c;
            while (true) {
                if ((l >= 0) && (l <= 9)) {
                    c = (char) (l + 48);
                } else {
                    c = (char) (l - 10 + 97);
                }
                sb.append(c);
                l = current & 0xf;
                if (j > 0) {
                    break;
                }
                j++;
            }
        }
        return sb.toString();
    }

    public static String md5Hex(String message) {
        String digest;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = message.getBytes("UTF-8");
            md.update(bytes, 0, bytes.length);
            byte[] md5 = md.digest();

            StringBuilder antwort = new StringBuilder();
            for (byte b : md5) {
                // Adding 0x100 forces three hex digits, so dropping the first keeps a leading
                // zero: 0x0F becomes 10f, then 0f.
                int i = (b & 0xFF) + 0x100;

                antwort.append(Integer.toString(i, 16).substring(1));
            }

            digest = antwort.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        return digest;
    }
}
