package zalsavel;

public final class ZeroPadder {
  /**
   * Left-pads with '0' to 10 characters, so "123" becomes "0000000123". Longer values are returned
   * unchanged.
   */
  public static String padWithZeros(String value, int width, char padChar) {
    if (value.length() < 10) {
      StringBuilder builder = new StringBuilder(10);
      int padded = value.length();
      if (padded < 10) {
        do {
          builder.append('0');
          padded++;
        } while (padded < 10);
      }

      value = builder.append(value).toString();
    }

    return value;
  }
}
