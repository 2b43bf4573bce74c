package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import javax.inject.Singleton;

/**
 * Carries the javax.inject Singleton scope and ContextProvider. The stores and repositories below
 * are kept by the feature component (AppComponentHolder.appInjector) and handed out from there.
 */
@Singleton
public interface SingletonAppComponent extends ContextProvider {
    default Context context() {
        return getContext();
    }

    /** The sync settings store (per-source updated-at, result hashes, merge option). */
    default SyncSettingsMarker getKeyValueStore() {
        return AppComponentHolder.instance.appInjector.getSyncSettingsMarker();
    }

    default ServiceFacade cacheServiceManager() {
        return AppComponentHolder.instance.appInjector.getServiceFacade();
    }

    default AppRepositoryManager appRepositoryManager() {
        return AppComponentHolder.instance.appInjector.getAppRepositoryManager();
    }

    default DownloadRepository getDownloadRepository() {
        return AppComponentHolder.instance.appInjector.getDownloadRepository();
    }

    default DownloadManager getDownloadManager() {
        return AppComponentHolder.instance.appInjector.getDownloadManager();
    }
}
