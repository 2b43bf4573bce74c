/*
 * Lazily created, process-wide single instance of a ConfigSource2; getInstance is synchronized, so
 * concurrent first calls still create only one object.
 */
package zalsavel;

public final class SharedHolder implements ConfigSource2 {
    private static SharedHolder instance = null;

    private SharedHolder() {
    }

    public static synchronized SharedHolder getInstance() {
        if (instance == null) {
            instance = new SharedHolder();
        }

        return instance;
    }
}
