/*
 * Dagger members injector that fills a RequestWorker's mStorageManager and mDownloadConfig fields
 * from two providers. The constructor is private, so instances come from create.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.RequestWorker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RequestWorkerMembersInjector implements MembersInjector<RequestWorker> {
  private final Provider<StorageLocator> storageManagerProvider;
  private final Provider<RecordMarkerD> downloadConfigProvider;

  @Override
  public final void injectMembers(RequestWorker instance) {
    // A null instance fails with a NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on both providers, so the worker receives whatever they return at
    // that moment.
    instance.mStorageManager = storageManagerProvider.get();
    instance.mDownloadConfig = downloadConfigProvider.get();
  }

  private RequestWorkerMembersInjector(Provider<StorageLocator> storageManagerProvider, Provider<RecordMarkerD> downloadConfigProvider) {
    // These null checks run only when Java assertions are enabled.
    assert storageManagerProvider != null;
    this.storageManagerProvider = storageManagerProvider;
    assert downloadConfigProvider != null;
    this.downloadConfigProvider = downloadConfigProvider;
  }

  public static MembersInjector<RequestWorker> create(Provider<StorageLocator> storageManagerProvider, Provider<RecordMarkerD> downloadConfigProvider) {
      return new RequestWorkerMembersInjector(storageManagerProvider, downloadConfigProvider);
  }
}
