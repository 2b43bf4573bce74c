/*
 * Task completion callback that passes the finished task, with the repository, AddonsConfig and Rx
 * emitter captured at construction, to the static AppConfigRepositoryImpl.completeSaveAddons,
 * which does all the handling.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigCompleteListenerFour implements OnCompleteListener {
    private final AppConfigRepositoryImpl impl;
    private final AddonsConfig addonsConfig;
    private final ObservableEmitter emitter;

    public AppConfigCompleteListenerFour(AppConfigRepositoryImpl impl, AddonsConfig addonsConfig, ObservableEmitter singleEmitter) {
        this.impl = impl;
        this.addonsConfig = addonsConfig;
        this.emitter = singleEmitter;
    }

    @Override
    public final void onComplete(Task resultValue) {
        // The Tasks API calls onComplete on success and on failure alike, so the task is forwarded
        // without being checked here.
        AppConfigRepositoryImpl.completeSaveAddons(this.impl, this.addonsConfig, this.emitter, resultValue);
    }
}
