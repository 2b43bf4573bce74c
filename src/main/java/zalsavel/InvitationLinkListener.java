/*
 * Turns Branch's link-creation callback into RxJava signals for one channel. On success it emits a
 * single pair of channel and URL and completes. On failure it emits an error carrying Branch's
 * message, which fails the whole merged request in FriendInvitation.
 */
package zalsavel;

import android.support.v4.util.Pair;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.reactivex.ObservableEmitter;

final class InvitationLinkListener implements Branch.BranchLinkCreateListener {
    private final ObservableEmitter observer;
    private final FriendInvitation.Settings platform;

    @Override
    public final void onLinkCreate(String url, BranchError error) {
        ObservableEmitter emitter = observer;
        FriendInvitation.Settings platform = this.platform;
        if (error == null) {
            emitter.onNext(new Pair<>(platform, url));
            emitter.onComplete();
        } else {
            emitter.onError(new RuntimeException(error.getMessage()));
        }
    }

    public InvitationLinkListener(ObservableEmitter observer, FriendInvitation.Settings platform) {
        this.observer = observer;
        this.platform = platform;
    }
}
