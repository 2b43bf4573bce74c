/*
 * Base class for one block of the manga-info screen. It holds the MangaBlock it renders and the
 * MangaInfoFragment that hosts it, and a subclass adds its Epoxy models in buildModels.
 * notifyDataChanged reads the fragment's view model and its current item list. If a list is
 * present, it wraps a LoadStateCallable over that list in an Observable, passes it through the
 * computation transformer, and hands each result to a StateObserver. The lifecycle hooks do
 * nothing by default. The getString helpers resolve resources through the app-wide Context held by
 * AppComponentHolder.
 */
package zalsavel;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;
import com.zalsavel.mangarock.android.manga_info.LoadStateCallable;
import com.zalsavel.mangarock.android.manga_info.NoOpConsumer;
import com.zalsavel.mangarock.android.manga_info.StateObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractMangaInfoController {

    /**
     * Host fragment: notifyDataChanged reads its viewModel, and requestModelBuild uses its Epoxy
     * controller.
     */
    final MangaInfoFragment fragment;
    public final MangaBlock block;

    public abstract void buildModels(EpoxyController controller);

    public AbstractMangaInfoController(MangaBlock block, MangaInfoFragment fragment) {
        // A null block or fragment throws at once, and a null fragment is reported under the name
        // parent.
        Intrinsics.checkParameterIsNotNull(block, "block");
        Intrinsics.checkParameterIsNotNull(fragment, "parent");
        this.block = block;
        this.fragment = fragment;
    }

    public void notifyDataChanged() {
        MangaInfoViewModel model = this.fragment.viewModel;
        // This branch runs only while the fragment's viewModel is still unset, and the call
        // throws, so notifyDataChanged must come after that field is set.
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        Logger logger = MangaInfoViewModel.logger;
        StringBuilder builder = new StringBuilder("call notifyDataChanged on ");
        Thread thread = Thread.currentThread();
        Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
        // Logs the calling thread's name, for example main, with no format arguments.
        logger.debug(builder.append(thread.getName()).toString(), new Object[0]);
        List value = model.items.getValue();
        // With no item list yet, nothing is scheduled and the method returns without work.
        if (value != null) {
            Observable source = Observable.fromCallable((Callable) new LoadStateCallable(value, model));
            // A null transformer throws NullPointerException with the message composer is null.
            // Otherwise the transformed source is wrapped back into an Observable, and its values
            // go to a StateObserver for the same view model.
            Disposable disposable = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(source))
                    .subscribe((Consumer) new StateObserver(model), (Consumer) NoOpConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            // Storing the subscription in the view model's disposables keeps it with the model's
            // other Rx work.
            model.disposables.add(disposable);
        }
    }

    /**
     * Rebuilds the models of the fragment's whole Epoxy controller.
     */
    protected final void requestModelBuild() {
        fragment.getEpoxyController().requestModelBuild();
    }

    public void onStop() {
    }

    public void onLayoutChanged() {
    }

    public void onResumeLayout() {
    }

    public final MangaInfoFragment getFragment() {
        return fragment;
    }

    public final MangaBlock getBlock() {
        return block;
    }

    protected static Context getAppContext() {
        Context context = AppComponentHolder.instance.appComponent.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "Injector.getContextComponent().appContext()");
        return context;
    }

    protected final String getString(int i) {
        Context context = AppComponentHolder.instance.appComponent.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "Injector.getContextComponent().appContext()");
        String string = context.getString(i);
        Intrinsics.checkExpressionValueIsNotNull(string, "getContext().getString(resId)");
        return string;
    }

    protected final String getString(int i, Object... formatArgs) {
        Intrinsics.checkParameterIsNotNull(formatArgs, "formatArgs");
        Context context = AppComponentHolder.instance.appComponent.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "Injector.getContextComponent().appContext()");
        // Arrays.copyOf spreads a copy of formatArgs as the format arguments, so a resource like
        // %1$d pages with 12 gives 12 pages.
        String string = context.getString(i, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkExpressionValueIsNotNull(string, "getContext().getString(resId, *formatArgs)");
        return string;
    }
}
