package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

public final class UpdateApi {
    static final Logger logger = Logger.createLogger().tag("UPDATE_API").reset();

    public interface UpdateCallback {
        void onUpdateAvailable(PageFlags updateInfo);

        void onUpdateUnavailable();
    }

    public static void checkUpdate(BaseActivity activity, UpdateCallback callback) {
        cbB checkUpdateObservable = cbB.ॱ(new UpdateCheckCallable(activity));
        // apply the computation transformer, then bind to the activity lifecycle
        cbB computationObservable = cbB.ˋ(ccr.ˋ(RxTransformers.getComputationTransformer(), "composer is null")
                .ॱ(checkUpdateObservable));
        cbB.ˋ(ccr.ˋ(bMg.ˋ(activity.lifecycleSubject), "composer is null").ॱ(computationObservable))
                .ˏ(new UpdateSuccessConsumer(callback), new UpdateErrorConsumer(callback), ccl.ˋ, ccl.ˋ());
    }
}
