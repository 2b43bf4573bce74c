package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclass that captures List<AppConfig2>, so Gson keeps the element type of the list.
 */
public final class PlacementListTypeToken2 extends TypeToken<List<AppConfig2>>
{
}
