/*
 * Lazily created singleton implementing RecordSpec, plus a static shortcut to FavoriteDataSource's
 * own shared instance.
 */
package zalsavel;

import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;

public final class FavoriteDataSourceProvider implements RecordSpec {
    private static volatile FavoriteDataSourceProvider instance;
    private static final Object lock = new Object();

    private FavoriteDataSourceProvider() {
    }

    public static FavoriteDataSourceProvider getInstance() {
        // Double-checked locking: the volatile field lets reads skip the lock once it is set, and
        // the second check inside the lock stops two threads from both constructing.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FavoriteDataSourceProvider();
                }
            }
        }
        return instance;
    }

    public static FavoriteDataSource getFavoriteDataSource() {
        return FavoriteDataSource.getInstance();
    }
}
