/*
 * Captures List<Integer> as a type Gson can build an adapter for.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class IntegerListTypeToken extends TypeToken<List<Integer>> {
}
