/*
 * Gson TypeToken subclass that likewise captures List<String> for adapter lookup.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken2 extends TypeToken<List<String>> {
}
