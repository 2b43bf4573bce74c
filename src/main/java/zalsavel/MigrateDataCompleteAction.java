package zalsavel;

import com.zalsavel.mangarock.android.screens.bootstrap.MigrateDataDestActivity;

import io.reactivex.functions.Action;

/**
 * End of the data migration: the screen shows its completed state.
 */
public final class MigrateDataCompleteAction implements Action {
    private final MigrateDataDestActivity activity;

    public MigrateDataCompleteAction(MigrateDataDestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MigrateDataDestActivity.showMigrationCompleted(this.activity);
    }
}
