/*
 * Captures List<String> for Gson lookups; GiftNativeConfig uses it for adsBlacklistNetworks.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListToken3 extends TypeToken<List<String>> {

}
