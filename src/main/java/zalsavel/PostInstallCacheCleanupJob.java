/*
 * Background job that deletes the app's external cache directory.
 */
package zalsavel;

import android.content.Context;

public class PostInstallCacheCleanupJob extends BackgroundJob {
    private static final Logger jobConfig = Logger.createLogger().tag("PostInstallDefinitiveV38").reset();

    public PostInstallCacheCleanupJob(Context context) {
        super(context);
        this.priority = 300;
        this.flavorCode = 5;
        this.setMessage("Post installation job for v300: \n - Cleanup cache");
    }

    @Override
    public final void execute() {
        // Every exception is swallowed, including one from a null external cache dir, so the job
        // ends quietly whether or not the deletion worked.
        try {
            FileUtils.deletePath(getContext().getExternalCacheDir().getAbsolutePath());
        } catch (Exception e) {
        }
    }
}
