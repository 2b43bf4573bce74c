/*
 * A Callable that, when called, runs FirebaseAccount.applyBackup with the owning account, key and
 * flag captured at construction and returns the result; any exception it throws propagates out of
 * call().
 */
package zalsavel;

import java.util.concurrent.Callable;

final class MangaLoadTask implements Callable {
    private final FirebaseAccount owner;
    private final String key;
    private final boolean enabled;

    public MangaLoadTask(FirebaseAccount owner, String key, boolean enabled) {
        this.owner = owner;
        this.key = key;
        this.enabled = enabled;
    }

    @Override
    public final Object call() throws Exception {
        return FirebaseAccount.applyBackup(owner, this.key, this.enabled);
    }
}
