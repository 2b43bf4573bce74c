/*
 * Gson type token for List<FavoriteOidRecord>, used by SyncState for its favorites list.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class FavoriteListType extends TypeToken<List<FavoriteOidRecord>> {}
