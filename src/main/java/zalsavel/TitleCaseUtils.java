/*
 * Converts the first character of each word to title case. Words are separated by the given
 * delimiters or, when none are given, by whitespace.
 */
package zalsavel;

import android.text.TextUtils;

public final class TitleCaseUtils {
    public static String capitalizeWords(String text, char... delimiters) {
        // Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(text)) {
            char[] charArray = text.toCharArray();
            // Starts set so the very first character is converted. For example,
            // capitalizeWords("hello big-world", '-') gives "Hello big-World", because only '-'
            // separates words there and the space does not. Characters other than the first of a
            // word are left as they are, never lowercased.
            int capitalizeNext = 1;
            for (int index = 0; index < charArray.length; index++) {
                char c = charArray[index];
                // An empty delimiter array is treated the same as null, so whitespace separates
                // words.
                if (isDelimiter(c, delimiters == null || delimiters.length == 0 ? null : delimiters)) {
                    capitalizeNext = 1;
                } else if (capitalizeNext != 0) {
                    charArray[index] = Character.toTitleCase(c);
                    capitalizeNext = 0;
                }
            }
            text = new String(charArray);
        }
        return text;
    }

    private static boolean isDelimiter(char c, char[] delimiters) {
        boolean whitespace = false;
        if (delimiters != null) {
            int length = delimiters.length;
            int i = 0;
            while (i < length) {
                if (c != delimiters[i]) {
                    i++;
                } else {
                    return true;
                }
            }
        } else {
            whitespace = Character.isWhitespace(c);
        }
        return whitespace;
    }
}
