package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

/**
 * RxJava consumer that casts each received value to Throwable and hands it to onRestoreError. Any
 * value of another type throws ClassCastException.
 */
public final class BackupRestoreErrorConsumer implements Consumer {

    private final BackupRestoreNewActivity activity;

    public BackupRestoreErrorConsumer(BackupRestoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object opt) {
        BackupRestoreNewActivity.onRestoreError(activity, (Throwable) opt);
    }

}
