package zalsavel;

public final class ZeroPadder {
  /**
   * Left-pads with padChar to width characters, so "123" with width 10 and '0' becomes "0000000123". Longer values are returned
   * unchanged.
   */
  public static String padWithZeros(String value, int width, char padChar) {
    if (value.length() < width) {
      StringBuilder builder = new StringBuilder(width);
      int padded = value.length();
      if (padded < width) {
        do {
          builder.append(padChar);
          padded++;
        } while (padded < width);
      }

      value = builder.append(value).toString();
    }

    return value;
  }
}
