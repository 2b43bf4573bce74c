/*
 * Gson type token for a raw List of Param, used for attributes.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AttributeListType extends TypeToken<List<Param>> {
}
