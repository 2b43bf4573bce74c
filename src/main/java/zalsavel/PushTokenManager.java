/*
 * Lazily created holder of the preferences and account repository that the token-update callbacks
 * use, plus a static stop that halts cloud sync work and logs the move to background.
 */
package zalsavel;

public final class PushTokenManager {
    private static PushTokenManager instance = null;
    /**
     * These fields are read from AppComponentHolder's injector at construction, so the injector
     * must be set up before the first getInstance.
     */
    public RecordMarkerL preferences =
            AppComponentHolder.instance.appInjector.getRecordMarkerL();
    public UserAccountManager userSettings =
            AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;
    private MangaDatabase pushStore = AppComponentHolder.instance.appInjector.getAppRepositoryManager()
            .mangaRepository;
    /**
     * TokenResultConsumer and TokenErrorConsumer write their log lines through this logger, and
     * InstanceIdCompleteListener writes its failure line here too.
     */
    protected static Logger logger = Logger.createLogger()
            .tag("AppLifeCycleHandler")
            .reset();

    public static PushTokenManager getInstance() {
        if (instance == null) {
            instance = new PushTokenManager();
        }
        return instance;
    }

    public static void stop() {
        // Only when a sync manager exists: sync is disabled, the pending push refresh and sync
        // runnables are removed from their handlers, and the syncing flag is cleared; the
        // background log runs either way.
        if (CloudSyncManager.getInstance() != null) {
            CloudSyncManager syncManager = CloudSyncManager.getInstance();
            SyncState2.getInstance().enabled = false;
            PushClient pushClient = PushClient.getInstance();
            pushClient.handler.removeCallbacks(pushClient.refreshTask);
            SyncWorkerManager syncScheduler = syncManager.syncScheduler;
            syncScheduler.handler.removeCallbacks(syncScheduler.syncRunnable);
            SyncState2.getInstance().syncing = false;
        }
        AppLifecycleLogger.logEnterBackground();
    }
}
