/*
 * Holds a string-to-string map and hands out copies whose keys carry a given prefix.
 */
package zalsavel;

import java.util.HashMap;
import java.util.Map;

public final class PrefixedStringMap {
    private Map<String, String> entries = new HashMap<>();

    public final Map<String, String> withPrefix(String prefix) {
        // Builds a new map each call; prefix "x." and key "a" give "x.a", while a null prefix or
        // key becomes "null".
        Map<String, String> entriesDollar = new HashMap<>();
        for (Map.Entry<String, String> entry : this.entries.entrySet()) {
            entriesDollar.put(String.valueOf(prefix).concat(String.valueOf(entry.getKey())), entry.getValue());
        }
        return entriesDollar;
    }

    @Override
    public final String toString() {
        return ComponentNode.mapToString(this.entries);
    }
}
