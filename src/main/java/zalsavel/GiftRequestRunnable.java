/*
 * Issues a gift request for a GiftController. When the app config repository is enabled, it
 * cancels pending ad retries, runs an optional pre-action and subscribes to the latest RockChange.
 * GiftRewardConsumer handles the emitted value and RetryOnErrorConsumer handles failure. Otherwise
 * it falls back to checkGiftAd. On both branches it updates the controller's lastCheckTime.
 */
package zalsavel;

import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class GiftRequestRunnable implements Runnable {
    private final GiftController controller;
    private final Runnable action;
    private final Runnable successAction;
    private final Runnable errorAction;

    public GiftRequestRunnable(GiftController controller, Runnable action, Runnable successAction, Runnable errorAction) {
        this.controller = controller;
        this.action = action;
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    @Override
    public final void run() {
        if (AppComponentHolder.instance.appInjector.getAppRepositoryManager().appConfigRepository.isEnabled()) {
            // Cancelling message 1 keeps a scheduled ad check from running alongside the reward
            // request.
            this.controller.handler.removeMessages(1);
            if (this.action != null) {
                this.action.run();
            }
            Observable<RockChange> observable = this.controller.rockService.getLatestRockChange();
            // Binding to the activity lifecycle ends the subscription when the activity is
            // destroyed.
            Observable boundObservable = observable.compose(RxLifecycleAndroid.<RockChange>bindActivity(this.controller.activity.lifecycle()));

            boundObservable.compose(RxTransformers.getComputationTransformer())
                    .subscribe(new GiftRewardConsumer(this.controller, this.successAction, this.errorAction), new RetryOnErrorConsumer(this.controller, this.errorAction), () -> { if (this.errorAction != null) this.errorAction.run(); }, Functions.emptyConsumer());
        } else {
            this.controller.checkGiftAd();
        }
        // Recorded once the request has been issued on either branch, before any result is
        // handled.
        this.controller.lastCheckTime = System.currentTimeMillis();
    }
}
