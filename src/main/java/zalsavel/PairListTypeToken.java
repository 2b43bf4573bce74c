/*
 * Gson TypeToken capturing a list of Android string pairs despite type erasure.
 */
package zalsavel;

import android.util.Pair;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PairListTypeToken extends TypeToken<List<Pair<String, String>>> {
}
