/*
 * Adapts a Play services task completion to AppConfigRepositoryImpl.applyMangaConfigResult. The
 * repository, an AdPlacements holder and an RxJava emitter are captured at construction and handed
 * over together with the finished task.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class MangaConfigCompleteForwarder implements OnCompleteListener {
    private final AppConfigRepositoryImpl repository;
    private final AdPlacements holder;
    private final ObservableEmitter callback;

    public MangaConfigCompleteForwarder(AppConfigRepositoryImpl repository, AdPlacements holder, ObservableEmitter callback) {
        this.repository = repository;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task value) {
        // onComplete fires for both successful and failed tasks, so the Task goes over unexamined
        // and applyMangaConfigResult interprets it.
        AppConfigRepositoryImpl.applyMangaConfigResult(repository, holder, callback, value);
    }
}
