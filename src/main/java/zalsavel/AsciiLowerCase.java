/*
 * Lowercases only ASCII A–Z; a string with no such letter comes back as the same instance,
 * otherwise a converted copy is returned.
 */
package zalsavel;

public final class AsciiLowerCase {
  private AsciiLowerCase() {
  }

  public static String toLowerCaseAscii(String str) {
    int i = 0;

    for(int length = str.length(); i < length; ++i) {
      char c = str.charAt(i);
      if(c >= 65 && c <= 90) {
        char[] charArray = str.toCharArray();

        // Continues from the first uppercase position, since every earlier character is known to
        // need no change.
        for(; i < length; ++i) {
          char original = charArray[i];
          if(original >= 65 && original <= 90) {
            charArray[i] = (char)(original - 65 + 97);
          }
        }

        return String.valueOf(charArray);
      }
    }

    return str;
  }
}
