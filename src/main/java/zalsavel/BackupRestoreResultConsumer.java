package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

/**
 * RxJava consumer that casts each received value to Boolean and passes it, with the captured
 * activity, to the activity's static onRestoreSuccess.
 */
public final class BackupRestoreResultConsumer implements Consumer {

    private final BackupRestoreNewActivity activity;

    public BackupRestoreResultConsumer(BackupRestoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        BackupRestoreNewActivity.onRestoreSuccess(activity, (Boolean) result);
    }

}
