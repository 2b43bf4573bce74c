/*
 * Gson type token that keeps the element type of List<String> for adapter lookup.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListType2 extends TypeToken<List<String>> {}
