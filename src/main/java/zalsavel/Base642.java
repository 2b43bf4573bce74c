/*
 * Encodes and decodes Base64 with the URL-safe alphabet, using arithmetic masks instead of lookup
 * tables or branches on the data. Encoding turns each three bytes into four characters and adds
 * padding only when asked. Decoding also accepts '+' and '/', skips any character outside the
 * alphabet, including '=', and trims its output to the bytes actually produced.
 */
package zalsavel;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Base642 {

  Base642() {
  }

  // branch-free selection of the URL-safe alphabet character for a 6-bit value
  private static byte toBase64Char(int value) {
    assert value >= 0 && value <= 63;
    int diff62 = value ^ 0x3E;
    int diff63 = value ^ 0x3F;
    int upper = value + 0 + 65;
    int lower = value - 26 + 97;
    int digit = value - 52 + 48;
    // Each term equals its candidate character when value lies in its range and 0 otherwise, so
    // OR-ing the terms keeps exactly one. Range tests read the sign bit of a difference. For
    // example, 27 fails the A-Z test and passes 26..51, giving 27-26+97 = 'b'.
    return (byte) ((int) ((long) value - 26 >>> 63) - 1 & (upper ^ 0) ^ upper // A-Z
        | ((int) ((long) 25 - value >>> 63) & (int) ((long) value - 52 >>> 63)) - 1 & (lower ^ 0) ^ lower // a-z
        | ((int) ((long) 51 - value >>> 63) & (int) ((long) value - 62 >>> 63)) - 1 & (digit ^ 0) ^ digit // 0-9
        | 0x2D ^ ((~diff62 & diff62 - 1) >>> 63) - 1 & 0x2D // '-'
        | 0x5F ^ ((~diff63 & diff63 - 1) >>> 63) - 1 & 0x5F); // '_'
  }

  public static String encodeBase64(byte[] bytes, boolean padding) {
    int length = (bytes != null ? bytes.length : 0);
    if (length == 0) {
      return "";
    }

    final int to3Multiplicity = (length / 3) * 3;
    // Four characters per full group, plus remainder+1 for a partial group, with padding not
    // included. For example, 5 bytes give 4 + 3 = 7 characters.
    final int outputLength = length == 0 ?
        0 : ((length / 3) << 2) + (length % 3 == 0 ? 0 : (length % 3 + 1));
    final byte[] out = new byte[outputLength];

    int inputIndex = 0;
    int outputIndex = 0;
    while (inputIndex < to3Multiplicity) {
      int ch = 0;
      ch |= (bytes[inputIndex++] & 0xFF) << 16;
      ch |= (bytes[inputIndex++] & 0xFF) << 8;
      ch |= (bytes[inputIndex++] & 0xFF);

      out[outputIndex++] = toBase64Char(ch >>> 18 & 0x3F);  // 0x3F == 00111111
      out[outputIndex++] = toBase64Char(ch >>> 12 & 0x3F);
      out[outputIndex++] = toBase64Char(ch >>> 6 & 0x3F);
      out[outputIndex++] = toBase64Char(ch & 0x3F);
    }

    final int remaining = bytes.length - to3Multiplicity;
    if (remaining > 0) {
      int ch = 0;
      // Leftover bytes are shifted so that ch>>12 and (ch>>>6)&63 yield their top pieces. One byte
      // b gives b>>2 and (b&3)<<4.
      ch |= (bytes[to3Multiplicity] & 0xFF) << 10;

      if (remaining == 2)
        ch |= (bytes[bytes.length - 1] & 0xFF) << 2;

      if (remaining == 2) {
        out[outputLength - 3] = toBase64Char(ch >> 12);
        out[outputLength - 2] = toBase64Char(ch >>> 6 & 0x3F);

        out[outputLength - 1] = toBase64Char(ch & 0x3F);
      } else {
        out[outputLength - 2] = toBase64Char(ch >> 12);
        out[outputLength - 1] = toBase64Char(ch >>> 6 & 0x3F);
      }
    }

    return new String(out, StandardCharsets.UTF_8)
        + (padding ? (remaining == 1 ? "==" : remaining == 2 ? "=" : "") : "");
  }

  public static byte[] decodeBase64(String string) {
    if (string == null || string.isEmpty()) {
      return new byte[0];
    }

    final byte[] chars = string.getBytes(StandardCharsets.UTF_8);
    final int len = chars.length;
    // Sized as if every character were accepted, at 6 bits each rounded down. Skipped characters
    // only leave unused tail bytes, which copyOf drops.
    final byte[] bytes = new byte[len * 6 >> 3];

    int index = 0;
    for (int i = 0; i < chars.length; ) {
      int a;
      int ch = 0;
      for (a = 0; a < 4 && i < len; ) {
        int ord = chars[i++];

        // Each flag is 1 or 0 from a sign bit, since an int shift of 63 acts as 31. Bytes at or
        // above 0x80 are negative here and never match.
        int is_A_Z = ((64 - ord) >>> 63) & ((ord - 91) >>> 63);
        int is_a_z = ((96 - ord) >>> 63) & ((ord - 123) >>> 63);
        int is_0_9 = ((47 - ord) >>> 63) & ((ord - 58) >>> 63);
        // '-' or '+'
        int is_Minus = ((~(ord ^ 45) & (ord ^ 45) - 1) >>> 63 | (~(ord ^ 43) & (ord ^ 43) - 1) >>> 63);
        // '_' or '/'
        int is_Underscore = ((~(ord ^ 95) & (ord ^ 95) - 1) >>> 63 | (~(ord ^ 47) & (ord ^ 47) - 1) >>> 63);

        // A-Z
        final int b0 = ord - 65 + 0;
        // a-z
        final int b1 = ord - 97 + 26;
        // 0-9
        final int b2 = ord - 48 + 52;

        final int b4 = (0 ^ b0) & (is_A_Z - 1) ^ b0;
        final int b5 = (0 ^ b1) & (is_a_z - 1) ^ b1;
        final int b6 = (0 ^ b2) & (is_0_9 - 1) ^ b2;
        final int b7 = 0x3E ^ (is_Minus - 1) & 0x3E;
        final int b8 = 0x3F ^ (is_Underscore - 1) & 0x3F;
        // b9 is -1 only when no flag is set, which makes r negative. Every other term holds its
        // value only under its own flag.
        final int b9 = (0) ^ (~(0)) & ((is_A_Z | is_a_z | is_0_9 | is_Minus | is_Underscore) - 1);

        final int r = b4 | b5 | b6 | b7 | b8 | b9;
        assert r >= -1 && r <= 63;
        // characters outside the alphabet are skipped
        if (r < 0)
          continue;

        // place the 6 bits, most significant first
        ch |= r << (18 - a * 6);
        a++;
      }

      // A group of a characters gives a-1 bytes. For example, "QQ" gives ch = 16<<18 | 16<<12, and
      // ch>>16 = 65, one byte. A single leftover character gives none.
      if (a >= 2)
        bytes[index++] = (byte) (ch >> 16);

      if (a >= 3)
        bytes[index++] = (byte) (ch >> 8);

      if (a >= 4)
        bytes[index++] = (byte) ch;
    }

    return Arrays.copyOf(bytes, index);
  }

}
