/*
 * Stateless mapper that discards its input and returns TRUE for every value; INSTANCE is a shared
 * ready-made copy.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class SyncResultMapper implements Function {
    public static final SyncResultMapper INSTANCE = new SyncResultMapper();

    public SyncResultMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return Boolean.TRUE;
    }
}
