/*
 * Gson TypeToken for a string-to-string map, preserving its generic type at runtime.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeToken2 extends TypeToken<Map<String, String>> {
}
