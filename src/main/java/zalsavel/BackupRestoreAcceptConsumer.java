/*
 * RxJava consumer that passes each received list, with the activity captured at construction, to
 * the backup/restore activity's static refreshAdapter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreAcceptConsumer implements Consumer {

    private final BackupRestoreNewActivity activity;

    public BackupRestoreAcceptConsumer(BackupRestoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object list) {
        BackupRestoreNewActivity.refreshAdapter(activity, list);
    }

}
