/*
 * Static helpers for sync bookkeeping, reached through the INSTANCE holder. One picks the latest
 * time string from RecentItem values using Joda-Time converters. Others list a JSON object's
 * top-level keys, build a JSON map from keys to the current time formatted by IsoDateUtils, and
 * compare two key lists.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.joda.time.Chronology;
import org.joda.time.MutableDateTime;
import org.joda.time.ReadableInstant;
import org.joda.time.convert.ConverterManager;
import org.joda.time.convert.InstantConverter;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyncHelpers {
    /**
     * The byte constructor only delegates to the private one, and the methods are static, so
     * INSTANCE carries no state.
     */
    public static final Helpers INSTANCE = new Helpers((byte) 0);

    public static final class Helpers {
        private Helpers() {
        }

        public Helpers(byte b) {
            this();
        }

        // Returns the latest of the items' non-empty timestamps, or null for an empty list.
        public static String latestTimestamp(List<? extends RecentItem> list) {
            // Each item's mangaId is the string read as its timestamp.
            String latest = null;
            Intrinsics.checkNotNullParameter(list, "list");
            if ((!((Collection) list).isEmpty() ? 1 : 0) != 0) {
                latest = ((RecentItem) list.get(0)).mangaId;
                // One converter, chosen from the first non-empty value's type, parses every value.
                InstantConverter instantConverter = ConverterManager.getInstance().getInstantConverter(latest);
                MutableDateTime mutableDateTime = new MutableDateTime();
                MutableDateTime baseDateTime = new MutableDateTime();
                // Each non-empty value is compared with the running latest and replaces it only
                // when strictly later, so an equal value keeps the earlier one; for values at
                // instants 5, 9 and 7 ms, the 9 ms value wins. If latest starts empty, the first
                // non-empty value becomes latest and a converter is picked for it.
                for (RecentItem item : list) {
                    String timestamp = item.mangaId;
                    // The inverted 0/1 test enters only when timestamp is non-null and not empty.
                    if ((timestamp != null && !"".equals(timestamp) ? 0 : 1) == 0) {
                        if (latest == null || "".equals(latest)) {
                            latest = timestamp;
                            instantConverter = ConverterManager.getInstance().getInstantConverter(latest);
                        }
                        MutableDateTime baseDateTime2 = baseDateTime;
                        // Both instants are rebuilt from their strings on every pass, using the
                        // converter's chronology and millis.
                        mutableDateTime.setChronology(instantConverter.getChronology(latest, (Chronology) null));
                        mutableDateTime.setMillis(instantConverter.getInstantMillis(latest, null));
                        baseDateTime2.setChronology(instantConverter.getChronology(item.mangaId, (Chronology) null));
                        baseDateTime2.setMillis(instantConverter.getInstantMillis(item.mangaId, null));
                        // compareTo < 0 means latest lies before this item.
                        if (mutableDateTime.compareTo((ReadableInstant) baseDateTime) < 0) {
                            latest = item.mangaId;
                        }
                    }
                }
            }
            return latest;
        }

        // Returns the top-level keys of a JSON object, or null for a null or blank string.
        public static List<String> jsonKeys(String json) throws JSONException {
            ArrayList<String> keys = new ArrayList<>();
            CharSequence sequence = json;
            List<String> list;
            // Blank input such as "  " returns null rather than an empty list; text that is not a
            // JSON object makes the JSONObject constructor throw JSONException.
            if ((sequence != null && !StringsKt.isBlank(sequence) ? 0 : 1) == 0) {
                Iterator<String> iterator = new JSONObject(json).keys();
                Intrinsics.checkNotNullExpressionValue(iterator, "JSONObject(json).keys()");
                while (iterator.hasNext()) {
                    keys.add(iterator.next());
                }
                list = keys;
            } else {
                list = null;
            }
            return list;
        }

        // Maps every given key to the current time and serializes the map to JSON.
        public static String buildTimestampJson(List<String> list) {
            Map hashMap = new HashMap();
            // One Date is taken before the loop, so every key gets the same formatted time, and
            // duplicate keys keep a single entry.
            Date date = new Date();
            if (list != null) {
                for (String key : list) {
                    String formatted = IsoDateUtils.IsoDateHelper.format(date);
                    // Keys whose formatted value is null are left out, and a null list yields
                    // "{}".
                    if (formatted != null) {
                        hashMap.put(key, formatted);
                    }
                }
            }
            // Serialized with the Gson from the app injector.
            return AppComponentHolder.instance.appInjector.gson().toJson((Object) hashMap).toString();
        }

        // True when both lists are null, or both hold the same elements and have the same size.
        public static boolean sameElements(List<String> first, List<String> second) {
            boolean result;
            if (first == null && second == null) {
                result = true;
            } else {
                // Entered only when both lists are non-null; exactly one null list gives false.
                if ((first == null || second != null) && (first != null || second == null)) {
                    // Only first.containsAll(second) is checked, so with equal sizes duplicates
                    // can balance out: [a, a, b] and [a, b, b] count as the same.
                    if (first.containsAll(second) && first.size() == second.size()) {
                        return true;
                    }
                }
                result = false;
            }
            return result;
        }
    }
}
