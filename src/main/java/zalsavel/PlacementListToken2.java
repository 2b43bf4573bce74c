/*
 * Captures List<AppConfig2> so Gson can resolve a list adapter that knows the element type.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PlacementListToken2 extends TypeToken<List<AppConfig2>> {

}
