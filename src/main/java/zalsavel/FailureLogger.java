/*
 * Failure listener for the Firebase app-instance-id request started in AppUtils.init. It only logs
 * at info level and stores nothing.
 */
package zalsavel;

import com.google.android.gms.tasks.OnFailureListener;

final class FailureLogger implements OnFailureListener {
    public static final FailureLogger INSTANCE = new FailureLogger();

    public FailureLogger() {
    }

    @Override
    public final void onFailure(Exception ex) {
        AppUtils.logger.info("Failed to get Firebase appInstanceId", new Object[0]);
    }
}
