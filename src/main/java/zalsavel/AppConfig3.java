/*
 * Lazily created process-wide singleton whose fields are filled from the injector in
 * AppComponentHolder2.instance, so that holder must be ready before the first getInstance call.
 * The static helpers don't use the instance at all. They read the subscription status and
 * repositories from the repository manager, or the country from the app prefs.
 */
package zalsavel;

import java.util.List;

public final class AppConfig3 {
    /**
     * volatile lets the double-checked lock in getInstance hand a fully built object to other
     * threads.
     */
    private static volatile AppConfig3 instance;
    private static final Object lock = new Object();
    /**
     * These initializers run as part of the private constructor, so the injector lookups happen on
     * the first getInstance call.
     */
    private List<Integer> ids = AppComponentHolder2.instance.appInjector.getIntegerList();
    private List<String> names = AppComponentHolder2.instance.appInjector.getStringList();
    public RecordMarkerG settings = AppComponentHolder2.instance.appInjector.getRecordMarkerG();

    public static AppConfig3 getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppConfig3();
                }
            }
        }
        return instance;
    }

    private AppConfig3() {
    }

    public static boolean isPremium() {
        SubscriptionStatus status = AppComponentHolder2.instance.appInjector.getAppRepositoryManager().accountRepository.getSubscriptionStatus();
        // Only NORMAL and EXPIRED_SOON count as premium; every other status, including null,
        // yields false.
        return status == SubscriptionStatus.NORMAL || status == SubscriptionStatus.EXPIRED_SOON;
    }

    public static MangaDatabase getPremiumState() {
        return AppComponentHolder2.instance.appInjector.getAppRepositoryManager().mangaRepository;
    }

    public static ChapterRepository getRestrictState() {
        return AppComponentHolder2.instance.appInjector.getAppRepositoryManager().purchaseHelperRepository;
    }

    public static String getAppCountry() {
        return AppComponentHolder2.instance.appInjector.getAppPrefs().getString("app-country");
    }
}
