package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing captures List<String> so Gson can see the element type at runtime.
 */
public final class StringListTypeToken extends TypeToken<List<String>> {
}
