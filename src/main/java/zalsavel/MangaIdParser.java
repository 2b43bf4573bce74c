/*
 * Turns a manga key that may be a number or some other string into an integer id, with
 * extractMangaId falling back to the repository's getMangaIdsByUrls mapping.
 */
package zalsavel;

import android.support.v4.util.Pair;

import java.util.Collections;
import java.util.Map;

public final class MangaIdParser {
    /**
     * null or empty gives null; a parseable key gives (number, null); anything else keeps the key
     * with -1. For example "42" gives (42, null) and "abc" gives (-1, "abc").
     */
    public static Pair<Integer, String> parseMangaIdPair(String key) {
        Integer number = -1;
        boolean empty = key == null || "".equals(key);
        if (!empty) {
            try {
                number = Integer.parseInt(key);
                key = null;
            } catch (Exception e) {
            }
        } else {
            return null;
        }
        return new Pair<>(number, key);
    }

    /**
     * Example: "2147483648" overflows int, so parseInt throws and the result is false; null also
     * yields false.
     */
    public static boolean isInteger(final String s) {
        boolean isValidInteger = false;
        try {
            Integer.parseInt(s);
            // s is a valid integer
            isValidInteger = true;
        } catch (Exception ex) {
            // s is not an integer
        }
        return isValidInteger;
    }

    /**
     * Non-numeric input is looked up as a one-element list and the result is the map's entry for
     * it, which can be null when absent; any lookup failure becomes a RuntimeException without the
     * original cause attached.
     */
    public static Integer extractMangaId(String mangaId) {
        try {
            return Integer.parseInt(mangaId);
        } catch (Exception e) {
            try {
                final Map<String, Integer> map = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.getMangaIdsByUrls(Collections
                        .singletonList(mangaId));
                return map.get(mangaId);
            } catch (Exception excep) {
                throw new RuntimeException("Cannot extract mangaId from input: " + mangaId);
            }
        }
    }
}
