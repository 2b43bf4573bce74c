/*
 * Captures List<String> as a TypeToken so Gson keeps the element type.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListType extends TypeToken<List<String>> {
}
