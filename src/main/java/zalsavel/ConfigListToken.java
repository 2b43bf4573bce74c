/*
 * Gson type token that keeps the generic type List<SpotConfig> so such a list can be deserialized.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ConfigListToken extends TypeToken<List<com.fyber.inneractive.sdk.config.model.SpotConfig>> {

}
