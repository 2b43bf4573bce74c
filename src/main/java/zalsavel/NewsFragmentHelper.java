/*
 * Dagger members injector for NewsFragment. injectMembers takes one value from the provider and
 * stores it in the fragment's mAnnouncementRepository field through the static setter, which can
 * also be used on its own.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsFragmentHelper implements MembersInjector {
    private Provider<RemoteSyncService> announcementRepositoryProvider;

    public NewsFragmentHelper(Provider<RemoteSyncService> announcementRepositoryProvider) {
        this.announcementRepositoryProvider = announcementRepositoryProvider;
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast runs before the provider is queried, so a wrong instance type fails without
        // calling get.
        NewsFragmentHelper.injectAnnouncementRepository((NewsFragment) instance, (RemoteSyncService) this.announcementRepositoryProvider.get());
    }

    public static void injectAnnouncementRepository(NewsFragment instance, RemoteSyncService announcementRepository) {
        instance.mAnnouncementRepository = announcementRepository;
    }
}
