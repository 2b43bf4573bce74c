/*
 * Captures List<String> as a runtime type for looking up a Gson list adapter.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BlockIpOwnersListType extends TypeToken<List<String>> {}
