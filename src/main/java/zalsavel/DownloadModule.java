/*
 * Concrete module that supplies the download notifier and the notification collaborators, each
 * working through the application context held by AppComponentHolder.
 */
package zalsavel;

import android.util.SparseArray;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.notifications.DownloadNotifierImpl;

import java.util.List;

public final class DownloadModule extends BaseModule {
    /**
     * Leaves all three fields null, so their getters return null on an instance built this way.
     */
    public DownloadModule() {
    }

    /**
     * Only this constructor wires the notification listener, the shared DownloadNotifierSetup and
     * a new UserPropertyObserver.
     */
    public DownloadModule(byte b) {
        // Forwards both single-manga and stacked update notifications to NotificationUtils,
        // passing the application context.
        notificationListener = new MangaNotifier() {
            @Override
            public final void showMangaNotification(Manga manga, List<String> list) {
                NotificationUtils.showMangaUpdateNotification(AppComponentHolder.instance.appComponent.getContext(), manga, list);
            }

            @Override
            public final void showNotification(SparseArray<List<Integer>> array, String str) {
                NotificationUtils.showStackedUpdateNotification(AppComponentHolder.instance.appComponent.getContext(), array, str);
            }
        };
        downloadSettings = DownloadNotifierSetup.INSTANCE;
        notificationTracker = new UserPropertyObserver();
    }

    private MangaNotifier notificationListener;
    private Refreshable downloadSettings;
    private LifecycleListener notificationTracker;

    @Override
    public final DownloadNotifier createDownloadNotifier() {
        // Looked up on every call rather than stored in a field.
        return DownloadNotifierImpl.getInstance(AppComponentHolder.instance.appComponent.getContext());
    }

    @Override
    public final MangaNotifier getNotificationListener() {
        return this.notificationListener;
    }

    @Override
    public final Refreshable getDownloadSettings() {
        return this.downloadSettings;
    }

    @Override
    public final LifecycleListener getNotificationTracker() {
        return this.notificationTracker;
    }
}
