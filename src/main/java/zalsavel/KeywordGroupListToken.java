/*
 * Captures List<Keyword> as a runtime type so Gson can build its list adapter.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class KeywordGroupListToken extends TypeToken<List<Keyword>> {

}
