/*
 * Completion callback registered on the account repository; it starts the post-login background
 * services.
 */
package zalsavel;

final class SyncInitListener implements UserAccountManager.CompletionCallback {

    public static final SyncInitListener INSTANCE = new SyncInitListener();

    public SyncInitListener() {

    }

    @Override
    public final void onComplete() {
        AppInitializer.startBackgroundServices();
    }

}
