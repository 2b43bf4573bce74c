/*
 * Subclassing TypeToken records List<AppConfig2> so Gson can look up a list adapter.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class InterstitialPlacementListTypeToken extends TypeToken<List<AppConfig2>> {}
