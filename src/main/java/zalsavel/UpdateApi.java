package zalsavel;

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
        Observable checkUpdateObservable = Observable.ॱ(new UpdateCheckCallable(activity));
        // apply the computation transformer, then bind to the activity lifecycle
        Observable computationObservable = Observable.ˋ(ObjectHelper.ˋ(RxTransformers.getComputationTransformer(), "composer is null")
                .ॱ(checkUpdateObservable));
        Observable.ˋ(ObjectHelper.ˋ(bMg.ˋ(activity.lifecycleSubject), "composer is null").ॱ(computationObservable))
                .ˏ(new UpdateSuccessConsumer(callback), new UpdateErrorConsumer(callback), Functions.ˋ, Functions.ˋ());
    }
}
