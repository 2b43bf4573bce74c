package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/*
 * TypeToken for Map<String, Long>
 */
public final class OidMapTypeToken extends TypeToken<Map<String, Long>> {
}
