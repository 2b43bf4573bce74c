/*
 * Gson type token that captures the generic type List<FavoriteSyncRecord>.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class FavoriteSyncListToken extends TypeToken<List<FavoriteSyncRecord>> {
 public FavoriteSyncListToken() {
	super();
 }
}
