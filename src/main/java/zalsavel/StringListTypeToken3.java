/*
 * Captures List<String> for Gson, used for RequestConfig's address list.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken3 extends TypeToken<List<String>> {
}
