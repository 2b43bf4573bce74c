/*
 * Task completion callback that passes the finished task, with the repository, ReferralWrapper and
 * Rx emitter captured at construction, to the static AppConfigRepositoryImpl.completeSaveReferral,
 * which does all the handling.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigCompleteListenerThree implements OnCompleteListener {
    private final AppConfigRepositoryImpl impl;
    private final ReferralWrapper referralWrapper;
    private final ObservableEmitter emitter;

    public AppConfigCompleteListenerThree(AppConfigRepositoryImpl impl, ReferralWrapper referralWrapper, ObservableEmitter emitter) {
        this.impl = impl;
        this.referralWrapper = referralWrapper;
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(Task result) {
        // The Tasks API calls onComplete on success and on failure alike, so the task is forwarded
        // without being checked here.
        AppConfigRepositoryImpl.completeSaveReferral(this.impl, this.referralWrapper, this.emitter, result);
    }
}
