/*
 * RxJava function that maps an overwrite flag to the result of the activity's static
 * getRestoreSource, using the source string fixed at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Function;

public final class BackupRestoreApplyFunction implements Function {

    private final BackupRestoreNewActivity activity;
    private final String source;

    public BackupRestoreApplyFunction(BackupRestoreNewActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final Object apply(Object overwrite) {
        // The input must be a Boolean, or the cast throws ClassCastException.
        return BackupRestoreNewActivity.getRestoreSource(activity, source, (Boolean) overwrite);
    }
}
