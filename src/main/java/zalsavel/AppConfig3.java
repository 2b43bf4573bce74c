package zalsavel;

import java.util.List;

/**
 * Lazy singleton. ids, names and settings are read from the injector once, when the instance is
 * first built, and do not change afterward.
 */
public final class AppConfig3 {
    private static volatile AppConfig3 instance;
    private static final Object lock = new Object();
    private List<Integer> ids = AppComponentHolder2.instance.appInjector.getCachedIds();
    private List<String> names = AppComponentHolder2.instance.appInjector.getCachedNames();
    public RecordMarkerG settings = AppComponentHolder2.instance.appInjector.getSettings();

    /**
     * Double-checked locking. The volatile field keeps other threads from seeing a partly built
     * instance.
     */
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

    /**
     * Returns true for NORMAL or EXPIRED_SOON. Any other status, including null, gives false.
     */
    public static boolean isPremium() {
        SubscriptionStatus status = AppComponentHolder2.instance.appInjector.getDatabases().subscriptionStatus.getStatus();
        return status == SubscriptionStatus.NORMAL || status == SubscriptionStatus.EXPIRED_SOON;
    }

    public static MangaDatabase getPremiumState() {
        return AppComponentHolder2.instance.appInjector.getDatabases().mangaDatabase;
    }

    public static ChapterRepository getRestrictState() {
        return AppComponentHolder2.instance.appInjector.getDatabases().chapterRepository;
    }

    public static String getAppCountry() {
        return AppComponentHolder2.instance.appInjector.getPrefs().getString("app-country");
    }
}
