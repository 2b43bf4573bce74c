/*
 * Runs the update lookup and reports the outcome through UpdateCallback. UpdateCheckCallable calls
 * the API, UpdateSuccessConsumer chooses between the available and unavailable callbacks, and
 * UpdateCheckErrorConsumer receives failures. Binding to the activity lifecycle ends the stream at
 * the matching lifecycle event.
 */
package zalsavel;

import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

public final class UpdateApi {
    static final Logger logger = Logger.createLogger().tag("UPDATE_API").reset();

    public interface UpdateCallback {
        void onUpdateAvailable(PageFlags updateInfo);

        void onUpdateUnavailable();
    }

    public static void checkUpdate(BaseActivity activity, UpdateCallback callback) {
        // fromCallable runs the API call only on subscription, once per subscriber.
        Observable checkUpdateObservable = Observable.fromCallable(new UpdateCheckCallable(activity));
        // apply the computation transformer, then bind to the activity lifecycle
        Observable computationObservable = checkUpdateObservable.compose(RxTransformers.getComputationTransformer());
        computationObservable.compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribe(new UpdateSuccessConsumer(callback), new UpdateCheckErrorConsumer(callback), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
