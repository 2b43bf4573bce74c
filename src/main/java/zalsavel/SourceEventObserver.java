/*
 * Observable source whose each subscription calls MainHelper.emitInvitationReward with the bound
 * manager, the WallpaperStore and the emitter; that method decides what is emitted.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class SourceEventObserver implements ObservableOnSubscribe {
    private final UserAccountManager manager;
    private final WallpaperStore request;

    public SourceEventObserver(UserAccountManager manager, WallpaperStore request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        MainHelper.emitInvitationReward(this.manager, this.request, emitter);
    }
}
