/*
 * Captures List<AppConfig2> as a TypeToken so Gson keeps the element type.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PlacementListType extends TypeToken<List<AppConfig2>> {
}
