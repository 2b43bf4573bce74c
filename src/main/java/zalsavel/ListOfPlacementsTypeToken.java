/*
 * Gson type token naming List<AppConfig2>, used to look up its adapter.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ListOfPlacementsTypeToken extends TypeToken<List<AppConfig2>> {
}
