/*
 * A Dagger members injector that fills MigrateDataSelectStorageFragment's download-config and
 * analytics fields from two providers. injectMembers casts its argument and takes one value from
 * each provider per call. The static setters assign a single field directly without any provider.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.MigrateDataSelectStorageFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MigrateDataSelectStorageFragment_MembersInjector implements MembersInjector {
    private Provider<MangaInfoRecorder> analyticsClientProvider;
    private Provider<RecordMarkerD> downloadConfigProvider;

    public MigrateDataSelectStorageFragment_MembersInjector(Provider<MangaInfoRecorder> analyticsClientProvider, Provider<RecordMarkerD> downloadConfigProvider) {
        this.analyticsClientProvider = analyticsClientProvider;
        this.downloadConfigProvider = downloadConfigProvider;
    }

    @Override
    public final void injectMembers(Object obj) {
        // The argument must be a MigrateDataSelectStorageFragment; any other object fails the cast
        // with ClassCastException.
        MigrateDataSelectStorageFragment migrateDataSelectStorageFragment = (MigrateDataSelectStorageFragment) obj;
        // Whether get() returns a new or a shared object depends on how the provider's binding is
        // scoped.
        migrateDataSelectStorageFragment.mDownloadConfig = (RecordMarkerD) this.downloadConfigProvider.get();
        migrateDataSelectStorageFragment.mAnalyticsClient = (MangaInfoRecorder) this.analyticsClientProvider.get();
    }

    public static void setDownloadConfig(MigrateDataSelectStorageFragment migrateDataSelectStorageFragment, RecordMarkerD downloadConfig) {
        migrateDataSelectStorageFragment.mDownloadConfig = downloadConfig;
    }

    public static void setAnalyticsClient(MigrateDataSelectStorageFragment migrateDataSelectStorageFragment, MangaInfoRecorder analyticsClient) {
        migrateDataSelectStorageFragment.mAnalyticsClient = analyticsClient;
    }
}
