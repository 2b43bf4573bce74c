/*
 * Base dependency module: subclasses supply the download and notification pieces, while the three
 * final getters return shared singletons for the HTTP client, the database helper built from the
 * application context, and the analytics tracker.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

public abstract class BaseModule implements AppDependencies {
    public abstract DownloadNotifier createDownloadNotifier();

    public abstract MangaNotifier getNotificationListener();

    public abstract Refreshable getDownloadSettings();

    public abstract LifecycleListener getNotificationTracker();

    @Override
    public final ApiEndpoint getConfig() {
        return MRHttpClient.getInstance();
    }

    @Override
    public final DatabaseHelper getDatabaseHelper() {
        return MangaRockDatabaseHelper.getInstance(AppComponentHolder2.instance.appComponent.getContext());
    }

    @Override
    public final AnalyticsTracker getRecorder() {
        return AnalyticsTracker.getInstance();
    }
}
