/*
 * A Callable that defers FirebaseAccount.storeValue with the captured key and value until call()
 * runs, then returns that result.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class KeyValueLoadTask implements Callable {
    private final String value;
    private final String key;

    public KeyValueLoadTask(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object call() {
        return FirebaseAccount.storeValue(this.key, this.value);
    }
}
