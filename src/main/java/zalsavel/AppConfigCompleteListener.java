/*
 * Task completion callback that passes the finished task, with the repository, CategoryConfig and
 * Rx emitter captured at construction, to the static AppConfigRepositoryImpl.completeSaveCategory,
 * which does all the handling.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigCompleteListener implements OnCompleteListener {
    private final AppConfigRepositoryImpl impl;
    private final CategoryConfig categoryConfig;
    private final ObservableEmitter emitter;

    public AppConfigCompleteListener(AppConfigRepositoryImpl impl, CategoryConfig categoryConfig, ObservableEmitter singleEmitter) {
        this.impl = impl;
        this.categoryConfig = categoryConfig;
        this.emitter = singleEmitter;
    }

    @Override
    public final void onComplete(Task resultValue) {
        // The Tasks API calls onComplete on success and on failure alike, so the task is forwarded
        // without being checked here.
        AppConfigRepositoryImpl.completeSaveCategory(this.impl, this.categoryConfig, this.emitter, resultValue);
    }
}
