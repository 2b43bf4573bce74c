package zalsavel;

import android.text.TextUtils;

public final class TitleCaseUtils {
    /**
     * Title-cases the first character of each word and leaves the rest unchanged. Null or empty
     * input is returned as given. Example: "hello  big world" becomes "Hello  Big World".
     */
    public static String capitalizeWords(String str, char... cArr) {
        if (!TextUtils.isEmpty(str)) {
            char[] charArray = str.toCharArray();
            int i = 1;
            for (int i2 = 0; i2 < charArray.length; i2++) {
                char c = charArray[i2];
                if (isDelimiter(c, cArr == null || cArr.length == 0 ? null : cArr)) {
                    i = 1;
                } else if (i != 0) {
                    charArray[i2] = Character.toTitleCase(c);
                    i = 0;
                }
            }
            str = new String(charArray);
        }
        return str;
    }

    /**
     * Matches c against the listed chars when they are given. With null, any whitespace character
     * counts.
     */
    private static boolean isDelimiter(char c, char[] cArr) {
        boolean z = false;
        if (cArr != null) {
            int length = cArr.length;
            int i = 0;
            while (i < length) {
                if (c != cArr[i]) {
                    i++;
                } else {
                    return true;
                }
            }
        } else {
            z = Character.isWhitespace(c);
        }
        return z;
    }
}
