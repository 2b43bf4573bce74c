/*
 * Gson type token that captures the generic type List<MLItem>.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MLListToken extends TypeToken<List<MLItem>> {
 public MLListToken() {
	super();
 }
}
