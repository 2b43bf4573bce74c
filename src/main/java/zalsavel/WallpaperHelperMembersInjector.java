/*
 * Dagger members injector for WallpaperHelper. The constructor keeps three providers,
 * injectMembers casts its argument and assigns one get result from each, and the static setters
 * each assign a single field directly. purchaseRepoProvider fills purchaseRepository, while the
 * Gson and server config providers fill mGson and mServerConfig, so a renamed field must change in
 * both injectMembers and its setter.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WallpaperHelperMembersInjector
    implements MembersInjector {
  private Provider<WallpaperStore> purchaseRepoProvider;
  private Provider<Gson> gsonProvider;
  private Provider<RecordMarkerK> serverConfigProvider;

  public WallpaperHelperMembersInjector(Provider<WallpaperStore> purchaseRepoProvider,
      Provider<Gson> gsonProvider, Provider<RecordMarkerK> serverConfigProvider) {
    this.purchaseRepoProvider = purchaseRepoProvider;
    this.gsonProvider = gsonProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public final void injectMembers(Object o) {
    WallpaperHelper instance = (WallpaperHelper) o;
    instance.purchaseRepository = purchaseRepoProvider.get();
    instance.mGson = gsonProvider.get();
    instance.mServerConfig = serverConfigProvider.get();
  }

  public static void setPurchaseRepository(WallpaperHelper instance, WallpaperStore purchaseRepository) {
    instance.purchaseRepository = purchaseRepository;
  }

  public static void setGson(WallpaperHelper instance, Gson gson) {
    instance.mGson = gson;
  }

  public static void setServerConfig(WallpaperHelper instance, RecordMarkerK serverConfig) {
    instance.mServerConfig = serverConfig;
  }

}
