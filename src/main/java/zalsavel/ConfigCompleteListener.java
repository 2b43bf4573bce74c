/*
 * Passes a Play services Task completion on to AppConfigRepositoryImpl.finishWheelSave, together
 * with the repository, WheelSettings and RxJava emitter captured at construction. onComplete is
 * called on both success and failure, so finishWheelSave receives the Task itself and can check
 * its outcome.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class ConfigCompleteListener implements OnCompleteListener {
    private final AppConfigRepositoryImpl repository;
    private final WheelSettings wheelSettings;
    private final ObservableEmitter emitter;

    public ConfigCompleteListener(AppConfigRepositoryImpl appConfigRepositoryImpl, WheelSettings wheelSettings, ObservableEmitter emitter) {
        this.repository = appConfigRepositoryImpl;
        this.wheelSettings = wheelSettings;
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(Task result) {
        AppConfigRepositoryImpl.finishWheelSave(this.repository, this.wheelSettings, this.emitter, result);
    }
}
