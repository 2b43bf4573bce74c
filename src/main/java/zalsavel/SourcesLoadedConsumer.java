/*
 * Takes the previously loaded source list and fetches the current sources for the configured
 * "app-country" value, then hands both lists to UpdateSourcesResultConsumer for comparison. The
 * request is bound to the activity lifecycle before the computation transformer is applied. Its
 * errors go to UpdateErrorConsumer2, which only logs them.
 */
package zalsavel;

import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.List;

public final class SourcesLoadedConsumer implements Consumer {
    private final UpdateSourceHelper helper;

    private final BaseActivity activity;

    private final UpdateSourceHelper.SourcesUpdateCallback callback;

    public SourcesLoadedConsumer(UpdateSourceHelper helper, BaseActivity activity,
            UpdateSourceHelper.SourcesUpdateCallback callback) {
        this.helper = helper;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        // The old list is captured here and carried to the result consumer, which is where it is
        // first checked for null or empty.
        List oldSources = (List) o;
        Observable observable =
                helper.sourceRepository.getSourcesByLanguage(Workspace.getInstance().config.getString("app-country"));
        observable = Observable.wrap(ObjectHelper.requireNonNull(
                RxLifecycleAndroid.bindActivity(this.activity.lifecycle()),
                "composer is null").apply(observable));
        observable = Observable.wrap(ObjectHelper.requireNonNull(
                RxTransformers.getComputationTransformer(),
                "composer is null").apply(observable));
        observable.subscribe(new UpdateSourcesResultConsumer(helper, oldSources, callback, this.activity),
                UpdateErrorConsumer2.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
