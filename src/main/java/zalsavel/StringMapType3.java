/*
 * A further Gson type token for Map<String, String>, keeping both type arguments.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapType3 extends TypeToken<Map<String, String>> {}
