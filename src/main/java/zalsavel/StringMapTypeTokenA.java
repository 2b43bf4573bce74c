/*
 * Captures Map<String, String> as a runtime type despite erasure.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeTokenA extends TypeToken<Map<String, String>> {
}
