/*
 * Gson TypeToken subclass that captures List<AppConfig2> for adapter lookup.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AppConfigListToken extends TypeToken<List<AppConfig2>> {
}
