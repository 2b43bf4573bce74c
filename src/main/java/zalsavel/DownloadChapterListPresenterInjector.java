/*
 * Dagger members injector for DownloadChapterListPresenter. injectMembers casts the target, takes
 * one value from each of its four providers and assigns them in field order through static
 * setters, which can also be called on their own.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DownloadChapterListPresenterInjector implements MembersInjector {
  private Provider<CursorQueryApi> downloadRepositoryProvider;

  private Provider<WallpaperStore> purchaseRepositoryProvider;

  private Provider<DownloadManager> downloadManagerProvider;

  /**
   * Supplies the DownloadRepository stored as mEnhanceRepository, a separate field from
   * mDownloadRepository, which takes a CursorQueryApi.
   */
  private Provider<DownloadRepository> enhanceRepositoryProvider;

  public DownloadChapterListPresenterInjector(Provider<CursorQueryApi> downloadRepositoryProvider,
      Provider<WallpaperStore> purchaseRepositoryProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<DownloadRepository> enhanceRepositoryProvider) {
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.enhanceRepositoryProvider = enhanceRepositoryProvider;
  }

  @Override
  public void injectMembers(Object o) {
    // A target of any other type throws ClassCastException before any field is written.
    DownloadChapterListPresenter instance = (DownloadChapterListPresenter) o;
    // get() runs on every injection, so whether instances are shared depends on the provider
    // bindings.
    injectMDownloadRepository(instance, downloadRepositoryProvider.get());
    injectMPurchaseRepository(instance, purchaseRepositoryProvider.get());
    injectMDownloadManager(instance, downloadManagerProvider.get());
    injectMEnhanceRepository(instance, enhanceRepositoryProvider.get());
  }

  /**
   * Setters assign the value as given, null included.
   */
  public static void injectMDownloadRepository(DownloadChapterListPresenter instance,
      CursorQueryApi mDownloadRepository) {
    instance.mDownloadRepository = mDownloadRepository;
  }

  public static void injectMPurchaseRepository(DownloadChapterListPresenter instance,
      WallpaperStore mPurchaseRepository) {
    instance.mPurchaseRepository = mPurchaseRepository;
  }

  public static void injectMDownloadManager(DownloadChapterListPresenter instance,
      DownloadManager mDownloadManager) {
    instance.mDownloadManager = mDownloadManager;
  }

  public static void injectMEnhanceRepository(DownloadChapterListPresenter instance,
      DownloadRepository mEnhanceRepository) {
    instance.mEnhanceRepository = mEnhanceRepository;
  }
}
