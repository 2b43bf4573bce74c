/*
 * RxJava mapping step over raw android.util.Pair values; its output is whatever uploadBackup
 * returns, typed only as Object.
 */
package zalsavel;

import android.util.Pair;
import io.reactivex.functions.Function;

/**
 * Stateless shared mapper; each Pair goes to InitialSyncHelper.uploadBackup.
 */
final class PairMapper implements Function<Pair, Object> {
    public static final PairMapper INSTANCE = new PairMapper();

    public PairMapper() {
    }

    @Override
    public final Object apply(final Pair pair) {
        return InitialSyncHelper.uploadBackup(pair);
    }
}
