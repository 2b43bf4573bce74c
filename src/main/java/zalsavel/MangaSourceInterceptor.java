/*
 * Intercepts the popup menu's read actions. When the stored manga-source preference is in the
 * force-used list, readNow and readNowAt load the default source on the computation transformer
 * and show a broken-chapter dialog before reading; otherwise they go straight to the superclass.
 * The helper consumers and runnables built here call back through callSuperReadNow and
 * callSuperReadNowAt, which skip the override. Both intercepted paths share the sourceStore field.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class MangaSourceInterceptor extends MangaPopupMenu.PopupActionHandler {
    /**
     * Resolved once per instance, at construction, from the app-wide repository manager.
     */
    MangaSourceStore sourceStore = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository;

    public MangaSourceInterceptor(Context context, MangaPopupMenu mangaPopupMenu) {
        super(context, mangaPopupMenu);
    }

    @Override
    public final void readNow(int index, Manga manga) {
        if (ForceUsedDialogs.isSourceInForceUsedList(CategoryFilterManager.getInstance().prefs.getInt("manga-source"))) {
            Observable<MangaSource> sourceObservable = this.sourceStore.getDefaultSource();
            sourceObservable = sourceObservable.compose(RxTransformers.<MangaSource>getComputationTransformer());
            sourceObservable.subscribe(new SourceLoadConsumer(this, index, manga), new MangaErrorConsumer2(this, index, manga), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            return;
        }
        super.readNow(index, manga);
    }

    @Override
    public final void readNowAt(int pos, int category) {
        if (ForceUsedDialogs.isSourceInForceUsedList(CategoryFilterManager.getInstance().prefs.getInt("manga-source"))) {
            Observable<MangaSource> sourceObservable = this.sourceStore.getDefaultSource();
            sourceObservable = sourceObservable.compose(RxTransformers.<MangaSource>getComputationTransformer());
            sourceObservable.subscribe(new CategorySourceConsumer(this, pos, category), new CategoryErrorConsumer(this, pos, category), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            return;
        }
        super.readNowAt(pos, category);
    }

    /**
     * Package-private bridges that let the helper classes reach the superclass behaviour; calling
     * the overridden readNow here would run the force-used check again.
     */
    void callSuperReadNow(final int index, final Manga manga) {
        super.readNow(index, manga);
    }

    void callSuperReadNowAt(final int pos, final int category) {
        super.readNowAt(pos, category);
    }
}
