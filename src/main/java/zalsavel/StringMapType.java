/*
 * Gson type token for Map<String, String>, keeping both type arguments for adapter lookup.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapType extends TypeToken<Map<String, String>> {}
