/*
 * Task completion callback that passes the finished task, with the repository, NabSourceHolder and
 * Rx emitter captured at construction, to the static
 * AppConfigRepositoryImpl.completeSaveNabSource, which does all the handling.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigCompleteListenerTwo implements OnCompleteListener {
    private final AppConfigRepositoryImpl impl;
    private final NabSourceHolder nabSourceHolder;
    private final ObservableEmitter emitter;

    public AppConfigCompleteListenerTwo(AppConfigRepositoryImpl impl, NabSourceHolder nabSourceHolder, ObservableEmitter singleEmitter) {
        this.impl = impl;
        this.nabSourceHolder = nabSourceHolder;
        this.emitter = singleEmitter;
    }

    @Override
    public final void onComplete(Task resultValue) {
        // The Tasks API calls onComplete on success and on failure alike, so the task is forwarded
        // without being checked here.
        AppConfigRepositoryImpl.completeSaveNabSource(this.impl, this.nabSourceHolder, this.emitter, resultValue);
    }
}
