/*
 * Captures Map<String, String> for Gson, used for RequestConfig's headers.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeToken extends TypeToken<Map<String, String>> {
}
