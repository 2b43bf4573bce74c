/*
 * Stops one work spec inside a single database transaction: a RUNNING spec is set back to
 * ENQUEUED, then the processor is asked to stop its work.
 */
package zalsavel;

import androidx.work.impl.WorkDatabase;

public final class StopWorkRunnable implements Runnable {
    private static final String TAG = Logger4.formatTag("StopWorkRunnable");
    private WorkManagerImpl processor;
    private String workSpecId;

    @Override
    public final void run() {
        WorkDatabase database = this.processor.workDatabase;
        WorkSpecDao workSpecDao = database.workSpecDao();
        // open a transaction on the writable database
        database.assertNotMainThread();
        // Database access must happen off the main thread, and invalidation triggers are synced
        // before the transaction begins.
        SupportSQLiteDatabase db = database.mOpenHelper.getWritableDatabase();
        database.mInvalidationTracker.syncTriggers(db);
        db.beginTransaction();
        try {
            if (workSpecDao.getState(this.workSpecId) == WorkInfo.State.RUNNING) {
                workSpecDao.setState(WorkInfo.State.ENQUEUED, this.workSpecId);
            }
            boolean stopped = this.processor.processor.stopWork(this.workSpecId);
            Logger4.getLogger();
            Object[] formatArgs = {this.workSpecId, stopped};
            // Only this mark commits; if getState, setState or stopWork throws, endTransaction in
            // the finally block rolls back the state change.
            database.mOpenHelper.getWritableDatabase().setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public StopWorkRunnable(WorkManagerImpl workManagerImpl, String str) {
        this.processor = workManagerImpl;
        this.workSpecId = str;
    }
}
