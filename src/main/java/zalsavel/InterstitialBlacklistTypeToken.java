/*
 * Subclassing TypeToken records List<String> so Gson can look up a list adapter.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class InterstitialBlacklistTypeToken
		extends TypeToken<List<String>>
{}
