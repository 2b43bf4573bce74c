/*
 * Builds the source-promotion row of a manga info screen. The constructor gets an
 * MRSourcePromotionWidgetViewModel scoped to the parent fragment and observes its loadState to
 * trigger rebuilds. It then loads the current manga's series through
 * mangaRepository.getMangaWithSources on the io scheduler, with success and error consumers that
 * receive the view model and block. buildModels adds a SourcePromotionModel for an unbadged block
 * spanning two rows, showing the view model's thumbnails, cover and name, and its action opens
 * MangaInfoActivity for the series. The subscription is kept in the view model's disposables.
 */
package zalsavel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;
import com.zalsavel.mangarock.android.manga_info.viewmodel.MRSourcePromotionWidgetViewModel;
import com.zalsavel.mangarock.android.manga_info.viewmodel.SourcePromotionLoadErrorConsumer;
import com.zalsavel.mangarock.android.manga_info.viewmodel.SourcePromotionMangaConsumer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MRSourcePromotionHolder extends AbstractMangaInfoController {

    public MRSourcePromotionHolder(MangaBlock block, MangaInfoFragment parent) {
        super(block, parent);
        // ViewModelProviders.of(fragment).get returns the existing instance for the same fragment
        // and class, so rebuilding this holder reuses any load state already present.
        final ViewModel baseViewModel = ViewModelProviders.of((Fragment) parent)
                .get(MRSourcePromotionWidgetViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(baseViewModel, "ViewModelProviders.of(pa…getViewModel::class.java)");
        viewModel = (MRSourcePromotionWidgetViewModel) baseViewModel;

        // Observed with the fragment as lifecycle owner, so updates follow its lifecycle; a null
        // state is ignored and any other state triggers a rebuild.
        viewModel.loadState.observe((LifecycleOwner) parent, (Observer) new Observer() {
            @Override
            public final void onChanged(Object it) {
                LoadState loadState = (LoadState) it;
                if (loadState == null) {
                    return;
                }
                notifyDataChanged();
            }
        });
        // The parent's viewModel and currentManga must already be set, or these intrinsics throw
        // inside the constructor.
        MangaInfoViewModel parentViewModel = parent.viewModel;
        if (parentViewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        Manga manga = parentViewModel.currentManga;
        if (manga == null) Intrinsics.throwNpe();
        int mrsSeriesMid = manga.getMrsSeriesMid();

        // Load the promotion, deliver it on the main thread and keep the subscription for disposal
        MRSourcePromotionWidgetViewModel promotionViewModel = viewModel;
        // The series mid comes from the current manga and the sections list from the promotion
        // view model.
        Observable promotions = promotionViewModel.mangaRepository.getMangaWithSources(mrsSeriesMid, (List) promotionViewModel.sections);
        Scheduler scheduler = Schedulers.io();
        // subscribeOn moves the repository work onto an io thread, EMPTY_ACTION ignores
        // completion, and emptyConsumer ignores the onSubscribe disposable.
        Disposable disposable = promotions.subscribeOn(scheduler)
                .subscribe((Consumer) new SourcePromotionMangaConsumer(promotionViewModel, block),
                        (Consumer) new SourcePromotionLoadErrorConsumer(promotionViewModel, block), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Whatever disposes this collection also cancels this load, including one still in flight.
        promotionViewModel.disposables.add(disposable);
    }

    public static final class MRSourcePromotionCompanion {
        private MRSourcePromotionCompanion() {
        }

        public MRSourcePromotionCompanion(byte b) {
            this();
        }
    }

    @Override
    public final void buildModels(EpoxyController controller) {
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        // A badged block or rowSpan 1 gets no model, and any rowSpan other than 2 adds nothing
        // either.
        if (getBlock().showBadge) return;

        if (getBlock().rowSpan == 1) return;

        if (getBlock().rowSpan == 2) {
            (new SourcePromotionModel()).id((CharSequence) ("MRSourcePromotion" + getBlock().index)).onActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The manga is read again at click time, so the opened series follows the
                    // fragment's current manga rather than the one present at build time.
                    MangaInfoViewModel viewModel = getFragment().viewModel;
                    if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    Manga manga = viewModel.currentManga;
                    if (manga == null) Intrinsics.throwNpe();
                    // Starts MangaInfoActivity with request code 1, manga_id set to the series
                    // mid, and location-tracking set to manga_info.
                    getFragment().startActivityWithArgs(1, MangaInfoActivity.class,
                            "manga_id", manga.getMrsSeriesMid(),
                            "location-tracking", "manga_info");
                }
            }).thumbnails(viewModel.artworkIds).coverUrl(viewModel.coverUrl).description(viewModel.mangaName).addTo(controller);
        }
    }

    /**
     * Assigned once in the constructor; buildModels reads artworkIds, coverUrl and mangaName from
     * it, taking whatever values the load consumers have stored by build time.
     */
    private MRSourcePromotionWidgetViewModel viewModel;

    public static final MRSourcePromotionCompanion Companion = new MRSourcePromotionCompanion((byte) 0);

}
