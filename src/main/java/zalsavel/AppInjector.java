/*
 * Singleton-scoped injection interface for the app: each inject overload fills the injected fields
 * of one already-built screen, presenter, view model or helper, and the getters hand out shared
 * objects. It combines ProviderRegistry, ServiceRegistry and GsonProvider2, and its default
 * methods give second names to getters inherited from those parents, so getPrefs and getAppPrefs
 * lead to the same call. Inject returns nothing, so the passed object is filled in place and must
 * exist before the call.
 */
package zalsavel;

import com.google.gson.Gson;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.notifications.DownloadNotifierImpl;
import com.zalsavel.mangarock.android.screens.account.UpgradeActivity;
import com.zalsavel.mangarock.android.screens.account.UpgradeFragment;
import com.zalsavel.mangarock.android.screens.account.stripe_credit.StripeCreditActivity;
import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;
import com.zalsavel.mangarock.android.screens.settings.MigrateDataSelectStorageFragment;
import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;
import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebViewModel;
import com.zalsavel.mangarock.android.screens.settings.language.SettingsLanguageActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailFragment;
import com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase.IabManager;
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListPresenter;
import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;
import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import com.zalsavel.mangarock.android.screens_v3.main.more.MoreFragment;
import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;
import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;
import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import com.zalsavel.mangarock.android.screens_v3.react_activity.earnmorerock.EarnMoreRockReactActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscriptionMembershipViewModel;
import com.zalsavel.mangarock.android.screens_v3.subscribe.purchase.PostPurchaseBottomSheetViewModel;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;
import com.zalsavel.mangarock.android.screens_v3.wheel.WheelDebugActivity;
import com.zalsavel.mangarock.android.service.EnvironmentConfigHttpService;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.android.viewer.ViewerPresenter;
import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;
import com.zalsavel.mangarock.android.viewer.settings.RxAdvancedSettings;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;
import com.zalsavel.mangarock.android.viewer.utils.ChapterManager;

import javax.inject.Singleton;

@Singleton
public interface AppInjector extends ProviderRegistry, ServiceRegistry, GsonProvider2 {
    /**
     * Overloads are chosen by the argument's static type at compile time, so an object held in a
     * broader-typed variable goes to the broader overload, if one exists.
     */
    void inject(SettingsDownloadActivity settingsDownloadActivity);

    void inject(InviteFriendsActivity inviteFriendsActivity);

    void inject(WallpaperHelper wallpaperHelper);

    void inject(ChapterManager chapterManager);

    void inject(NativeAdHandler nativeAdHandler);

    void inject(ImportExportDataForWebViewModel importExportDataForWebViewModel);

    void inject(DownloadChapterListPresenter downloadChapterListPresenter);

    void inject(TroubleShooterActivity troubleShooterActivity);

    void inject(WheelDebugActivity wheelDebugActivity);

    /**
     * Presenters named here get their own overload; any other BasePresenter subclass goes through
     * the BasePresenter overload and gets only that type's fields.
     */
    void inject(ViewerPresenter viewerPresenter);

    void inject(UpgradeActivity upgradeActivity);

    void inject(BaseForYouFragment baseForYouFragment);

    void inject(EditRecentPresenter editRecentPresenter);

    void inject(EarnMoreRockReactActivity earnMoreRockReactActivity);

    void inject(PostPurchaseBottomSheetViewModel postPurchaseBottomSheetViewModel);

    void inject(ViewerActivity viewerActivity);

    void inject(DataSaver dataSaver);

    void inject(PhotoViewerInterstitialHandler photoViewerInterstitialHandler);

    void inject(RxAdvancedSettings rxAdvancedSettings);

    /**
     * Injected through BasePresenter itself, so presenter subclasses receive only fields declared
     * on BasePresenter or its supertypes.
     */
    void inject(BasePresenter presenterBase);

    void inject(StripeCreditActivity stripeCreditActivity);

    void inject(MigrateDataSelectStorageFragment migrateDataSelectStorageFragment);

    void inject(WallpaperDetailActivity wallpaperDetailActivity);

    void inject(WallpaperDetailFragment wallpaperDetailFragment);

    void inject(IabManager iabManager);

    void inject(RecentPresenter recentPresenter);

    void inject(NewsFragment newsFragment);

    void inject(EnvironmentConfigHttpService environmentConfigHttpService);

    void inject(DownloadNotifierImpl downloadNotifierImpl);

    void inject(UpgradeFragment upgradeFragment);

    void inject(NewVersionActivity newVersionActivity);

    void inject(SettingsFragment settingsFragment);

    void inject(SettingsLanguageActivity settingsLanguageActivity);

    void inject(BackupRestoreNewActivity backupRestoreNewActivity);

    void inject(BootstrapActivity bootstrapActivity);

    void inject(MoreFragment moreFragment);

    void inject(SubscriptionMembershipViewModel subscriptionMembershipViewModel);

    void inject(WheelActivity wheelActivity);

    void inject(RxViewerSettings rxViewerSettings);

    /**
     * The only abstract getter this interface adds; every method after it is a default that
     * forwards to an inherited getter.
     */
    ChapterRepository getChapterRepository();

    /**
     * Each default here forwards exactly one call with no caching or wrapping, so it returns
     * whatever the inherited getter returns on that call.
     */
    default RecordMarkerK getConfigStore() {
        return getRecordMarkerK();
    }

    default RecordMarkerC getBuildInfo() {
        return getRecordMarkerC();
    }

    /**
     * getConfig and getEndpointConfig make the same call to getRecordMarkerL; to make them differ,
     * only the alias concerned needs editing.
     */
    default RecordMarkerL getConfig() {
        return getRecordMarkerL();
    }

    default RecordMarkerL getEndpointConfig() {
        return getRecordMarkerL();
    }

    default RecordMarkerD getRecordMarker() {
        return getRecordMarkerD();
    }

    /**
     * An implementation that overrides getAppPrefs changes getPrefs too, because this alias calls
     * it through normal dynamic dispatch.
     */
    default AppPrefs getPrefs() {
        return getAppPrefs();
    }

    /**
     * Creates nothing itself; it returns getServiceFacade's result unchanged.
     */
    default ServiceFacade cacheServiceManager() {
        return getServiceFacade();
    }

    /**
     * Forwards to the inherited getGson, so the two names cannot diverge unless this default is
     * overridden.
     */
    default Gson gson() {
        return getGson();
    }
}
