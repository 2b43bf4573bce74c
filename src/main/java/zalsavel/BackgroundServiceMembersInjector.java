/*
 * Dagger members injector that fills five fields of an existing BackgroundService from five
 * Providers given once to the factory method create. Each injectMembers call asks every provider
 * for a value and assigns it straight to the matching field, so those fields must be public, as
 * this class sits in another package.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BackgroundServiceMembersInjector implements MembersInjector {
   private final Provider<ControllerRegistry> controllerManagerProvider;
   private final Provider<AppRepositoryManager> repositoryManagerProvider;
   private final Provider<ServiceFacade> cacheManagerProvider;
   private final Provider<RecordMarkerD> downloadConfigProvider;
   private final Provider<DownloadNotifier> notifierProvider;

   @Override
   public final void injectMembers(Object target) {
      BackgroundService instance = (BackgroundService)target;
      // A null target is rejected with NullPointerException before any provider is asked for a
      // value.
      if(instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         // If a provider throws, fields assigned earlier keep their new values and the later ones
         // stay untouched.
         instance.mControllerManager = this.controllerManagerProvider.get();
         instance.mRepositoryManager = this.repositoryManagerProvider.get();
         instance.mCacheManager = this.cacheManagerProvider.get();
         instance.mDownloadConfig = this.downloadConfigProvider.get();
         instance.mNotifier = this.notifierProvider.get();
      }
   }

   /**
    * Private so instances come only from create; the asserts reject null providers just when the
    * JVM runs with assertions enabled.
    */
   private BackgroundServiceMembersInjector(Provider<ControllerRegistry> controllerManagerProvider, Provider<AppRepositoryManager> repositoryManagerProvider, Provider<ServiceFacade> cacheManagerProvider, Provider<RecordMarkerD> downloadConfigProvider, Provider<DownloadNotifier> notifierProvider) {
      assert controllerManagerProvider != null;
      this.controllerManagerProvider = controllerManagerProvider;
      assert repositoryManagerProvider != null;
      this.repositoryManagerProvider = repositoryManagerProvider;
      assert cacheManagerProvider != null;
      this.cacheManagerProvider = cacheManagerProvider;
      assert downloadConfigProvider != null;
      this.downloadConfigProvider = downloadConfigProvider;
      assert notifierProvider != null;
      this.notifierProvider = notifierProvider;
   }

   /**
    * Returns the injector typed as MembersInjector<BackgroundService>, while the class itself
    * implements the raw interface and casts the target in injectMembers.
    */
   public static MembersInjector<BackgroundService> create(Provider<ControllerRegistry> controllerManagerProvider, Provider<AppRepositoryManager> repositoryManagerProvider, Provider<ServiceFacade> cacheManagerProvider, Provider<RecordMarkerD> downloadConfigProvider, Provider<DownloadNotifier> notifierProvider) {
      return new BackgroundServiceMembersInjector(controllerManagerProvider, repositoryManagerProvider, cacheManagerProvider, downloadConfigProvider, notifierProvider);
   }
}
