/*
 * Second stage of MangaSourceLoader.loadMangaList, run once the source arrives. It sets the source
 * title, then looks up a manga by the captured index, bound to the activity lifecycle and run
 * through the computation transformer. The outcome goes to MangaOpenConsumer, or an error goes to
 * ErrorDialogConsumer.
 */
package zalsavel;

import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

final class SourceOpenConsumer implements Consumer {
    private final BaseActivity activity;
    private final int index;

    public SourceOpenConsumer(BaseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity miActivity = this.activity;
        int position = this.index;
        MangaSource mangaSource = (MangaSource) obj;
        // The activity must be a MainSourceActivity. The title becomes the app name string, and
        // its own sourceClickable flag is passed back in.
        MainSourceActivity mainSourceActivity = (MainSourceActivity) miActivity;
        mainSourceActivity.setCurrentSourceTitle(miActivity.getString(R.string.app_name_mr), mainSourceActivity.sourceClickable);
        // The captured index is used as the id for getMangaById.
        Observable<Manga> observable = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.getMangaById(position);
        // Lifecycle binding is applied first and the computation transformer second, the same
        // order as in loadMangaList.
        Observable lifecycleProvider = observable.compose(RxLifecycleAndroid.bindActivity(miActivity.lifecycle()));
        lifecycleProvider = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(lifecycleProvider));
        lifecycleProvider.subscribe(new MangaOpenConsumer(miActivity), new ErrorDialogConsumer(miActivity), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
