package zalsavel;

import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class UpdateApi {
    static final Logger logger = Logger.createLogger().tag("UPDATE_API").reset();

    public interface UpdateCallback {
        void onUpdateAvailable(PageFlags updateInfo);

        void onUpdateUnavailable();
    }

    public static void checkUpdate(BaseActivity activity, UpdateCallback callback) {
        Observable checkUpdateObservable = Observable.fromCallable(new UpdateCheckCallable(activity));
        // apply the computation transformer, then bind to the activity lifecycle
        Observable computationObservable = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
                .ॱ(checkUpdateObservable));
        Observable.wrap(ObjectHelper.requireNonNull(RxLifecycleAndroid.bindActivity(activity.lifecycle()), "composer is null").apply(computationObservable))
                .subscribe(new UpdateSuccessConsumer(callback), new UpdateErrorConsumer(callback), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
