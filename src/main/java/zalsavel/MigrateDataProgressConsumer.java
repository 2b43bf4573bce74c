/*
 * RxJava Consumer that casts each emitted value to Number and passes its floatValue to
 * MigrateDataDestActivity.addProgress. Any numeric box works, e.g. Integer 50 becomes 50.0f.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.bootstrap.MigrateDataDestActivity;
import io.reactivex.functions.Consumer;

public final class MigrateDataProgressConsumer implements Consumer {
    private final MigrateDataDestActivity activity;

    public MigrateDataProgressConsumer(MigrateDataDestActivity migrateDataDestActivity) {
        this.activity = migrateDataDestActivity;
    }

    @Override
    public final void accept(Object obj) {
        MigrateDataDestActivity.addProgress(this.activity, ((Number) obj).floatValue());
    }
}
