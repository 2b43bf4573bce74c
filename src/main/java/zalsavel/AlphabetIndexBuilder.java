/*
 * Counts cursor rows by leading character and turns each nonzero count into an ItemWrapper, giving
 * a '#'-then-A-to-Z section index. The rows must already be sorted in that order. The scan walks
 * the 27 index characters once and consumes a row only while the row matches the current
 * character. A row whose letter was already passed is therefore counted under 'Z', together with
 * every row after it.
 */
package zalsavel;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class AlphabetIndexBuilder {

    /**
     * Returns null, not an empty list, for a null cursor or a cursor with no rows.
     */
    public static List<ItemWrapper> buildAlphabetIndex(Cursor cursor, String indexName) {
        List<ItemWrapper> indexes = null;
        if (cursor != null && cursor.getCount() != 0) {
            indexes = new ArrayList<>();
            int[] counts = new int[27];
            int firstCharIndex = cursor.getColumnIndex(indexName);
            int count = cursor.getCount();
            char[] alphabetIndexChars = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            // One pass over the rows: each index char counts the run of rows starting with it,
            // all rows left when 'Z' is reached are counted under 'Z'
            int index = 0;
            for (char alphabetIndexChar : alphabetIndexChars) {
                for (; index < count; ++index) {
                    cursor.moveToPosition(index);
                    String item = cursor.getString(firstCharIndex);
                    // Null or empty values, and first characters outside A to Z, all go to '#';
                    // for example "1up" and "éclair" both count there.
                    String firstChar = (TextUtils.isEmpty(item) ? "#" : item.substring(0, 1).toUpperCase());
                    if (!"#ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(firstChar)) {
                        firstChar = "#";
                    }
                    if (firstChar.charAt(0) != alphabetIndexChar && alphabetIndexChar != 'Z') {
                        break;
                    }
                    ++counts["#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(alphabetIndexChar)];
                }
            }
            // Example: sorted rows "1up", "apple", "Avocado", "berry" give #:1, A:2, B:1, and
            // letters with no rows get no entry.
            for (int i = 0; i < counts.length; ++i) {
                if (counts[i] > 0) {
                    String value = (i > 0 ? Character.toString("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i)) : "#");
                    String label = (i > 0 ? Character.toString("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i)) : "#");
                    indexes.add(new ItemWrapper(counts[i], value, label));
                }
            }
        }
        return indexes;
    }

}
