/*
 * A TypeToken subclass that holds the List<TypedRating> type, so Gson keeps the element type of
 * the wheel slot list.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class WheelSlotListToken extends TypeToken<List<TypedRating>>
{
}
