/*
 * Task completion callback that passes the finished task, with the repository, ConfigSet and Rx
 * emitter captured at construction, to the static AppConfigRepositoryImpl.completeSaveConfigSet,
 * which does all the handling.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigTaskListener implements OnCompleteListener {
    private final AppConfigRepositoryImpl impl;
    private final ConfigSet configSet;
    private final ObservableEmitter emitter;

    public AppConfigTaskListener(AppConfigRepositoryImpl impl, ConfigSet configSet, ObservableEmitter singleEmitter) {
        this.impl = impl;
        this.configSet = configSet;
        this.emitter = singleEmitter;
    }

    @Override
    public final void onComplete(Task resultValue) {
        // onComplete runs on success and on failure alike, so the task is forwarded unchecked.
        AppConfigRepositoryImpl.completeSaveConfigSet(this.impl, this.configSet, this.emitter, resultValue);
    }
}
