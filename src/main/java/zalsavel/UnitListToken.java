package zalsavel;

import com.fyber.inneractive.sdk.config.model.UnitConfig;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<UnitConfig> for SpotConfig's units.
 */
public final class UnitListToken extends TypeToken<List<UnitConfig>> {
}
