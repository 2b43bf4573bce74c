/*
 * A Callable that defers FirebaseAccount.loadOwner on the captured account until call() runs, then
 * returns that result.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class OwnerLoadTask implements Callable {
    private final FirebaseAccount owner;

    public OwnerLoadTask(FirebaseAccount owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() throws Exception {
        return FirebaseAccount.loadOwner(owner);
    }
}
