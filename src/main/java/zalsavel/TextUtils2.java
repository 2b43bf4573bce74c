/*
 * Text helpers: a string hash over UTF-8 bytes, and a word splitter that treats each CJK, kana or
 * Hangul letter as its own word.
 */
package zalsavel;

import android.support.annotation.Keep;
import java.io.UnsupportedEncodingException;
import java.lang.Character.UnicodeBlock;
import java.util.ArrayList;

@Keep
public final class TextUtils2 {
    /**
     * Hashes the string's UTF-8 bytes with Murmur3.hash over the whole array, with 0 as the last
     * argument; the platform default charset is used only if UTF-8 is unsupported.
     */
    public static int hashString(String string) {
        byte[] bytes;
        try {
            bytes = string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = string.getBytes();
        }
        return Murmur3.hash(bytes, 0, bytes.length, 0);
    }

    /**
     * Returns null for null input and an empty array when no word is found. Letters and digits,
     * plus combining marks (getType 6 and 8), extend a word; other characters end it. With
     * keepApostrophes, a single ASCII apostrophe also starts or extends a word, so "don't" stays
     * whole; without it the result is "don" and "t".
     */
    public static String[] splitWords(String text, boolean keepApostrophes) {
        if (text == null) {
            return null;
        }
        ArrayList<String> parsedWords = new ArrayList<>();
        char[] chars = text.toCharArray();
        int len = text.length();
        boolean inWord = false;
        int i = 0;
        int wordStart = 0;
        while (i < len) {
            boolean split;
            // Code points are read so that a surrogate pair counts as one character; i advances by
            // charCount.
            int codePoint = Character.codePointAt(chars, i);
            int charCount = Character.charCount(codePoint);
            if (Character.isLetter(codePoint)) {
                UnicodeBlock block = UnicodeBlock.of(codePoint);
                split = block == UnicodeBlock.BOPOMOFO
                        || block == UnicodeBlock.BOPOMOFO_EXTENDED
                        || block == UnicodeBlock.CJK_COMPATIBILITY
                        || block == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                        || block == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT
                        || block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                        || block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                        || block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                        || block == UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS
                        || block == UnicodeBlock.HANGUL_JAMO
                        || block == UnicodeBlock.HANGUL_SYLLABLES
                        || block == UnicodeBlock.HIRAGANA
                        || block == UnicodeBlock.KATAKANA
                        || block == UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS;
                // halfwidth katakana and halfwidth hangul ranges
                if (split || (codePoint >= 65382 && codePoint <= 65437) || (codePoint >= 65441 && codePoint <= 65500)) {
                    split = true;
                } else {
                    split = false;
                }
            } else {
                split = false;
            }
            // Example "ab 中c": the space closes "ab", 中 is split so it is emitted alone, and the
            // trailing c is flushed after the loop, giving ["ab", "中", "c"].
            if (split) {
                if (inWord) {
                    // A split letter also ends any word in progress before it.
                    parsedWords.add(new String(chars, wordStart, i - wordStart));
                }
                parsedWords.add(new String(chars, i, charCount));
                inWord = false;
            } else if (Character.isLetterOrDigit(codePoint) || Character.getType(codePoint) == 6 || Character.getType(codePoint) == 8) {
                if (!inWord) {
                    wordStart = i;
                }
                inWord = true;
            } else if (keepApostrophes && Character.charCount(codePoint) == 1 && Character.toChars(codePoint)[0] == '\'') {
                if (!inWord) {
                    wordStart = i;
                }
                inWord = true;
            } else if (inWord) {
                parsedWords.add(new String(chars, wordStart, i - wordStart));
                inWord = false;
            }
            i += charCount;
        }
        // Flush a word that runs to the end of the text.
        if (inWord) {
            parsedWords.add(new String(chars, wordStart, i - wordStart));
        }
        return (String[]) parsedWords.toArray(new String[parsedWords.size()]);
    }
}
