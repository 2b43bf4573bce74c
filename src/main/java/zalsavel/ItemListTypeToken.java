/*
 * A Gson type token carrying the generic type List<Param> for deserialization.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ItemListTypeToken extends TypeToken<List<Param>> {
}
