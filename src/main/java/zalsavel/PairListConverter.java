/*
 * Copies Param lists into new HashMaps keyed by param key, leaving out entries whose key or value
 * is null. The flag is not carried over.
 */
package zalsavel;

import java.util.HashMap;
import java.util.List;

public final class PairListConverter {
    public static HashMap<String, Object> toMap(List<Param> list) {
        HashMap map = new HashMap();
        for (Param param : list) {
            // A repeated key keeps the last value, so [a=1, a=2, null=3] gives {a=2}. A null list
            // throws NullPointerException in the loop.
            if (!(param.key == null || param.value == null)) {
                map.put(param.key, param.value);
            }
        }
        return map;
    }

    public static HashMap<String, String> toStringMap(List<Param<String>> list) {
        HashMap map = new HashMap();
        for (Param param : list) {
            if (!(param.key == null || param.value == null)) {
                map.put(param.key, param.value);
            }
        }
        return map;
    }
}
