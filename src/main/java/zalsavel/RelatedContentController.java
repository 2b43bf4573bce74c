/*
 * Builds the related-content part of a manga info screen as Epoxy models: best-to-read picks,
 * related series, titles by the same author, collections that contain the manga, and similar
 * manga. The constructor gets a RelatedContentViewModel tied to the fragment, starts the loading
 * streams for the fragment's current manga through that model's repository, and calls
 * notifyDataChanged whenever loadState gets a non-null value. buildModels then reads each
 * section's loader from the view model and copies its results. For a non-empty list it adds a
 * title row, one row per non-null item, and a more row unless moreState is HIDE. Sections always
 * go in the same order, and each row's key joins a section prefix with an item identifier.
 */
package zalsavel;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCollection;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;
import com.zalsavel.mangarock.android.manga_info.viewmodel.RelatedContentViewModel;
import com.zalsavel.mangarock.android.manga_info.viewmodel.RelatedCollectionLoadFunction;
import com.zalsavel.mangarock.android.manga_info.viewmodel.FeatureCollectionLoadFunction;
import com.zalsavel.mangarock.android.manga_info.viewmodel.RelatedSeriesLoadFunction;
import com.zalsavel.mangarock.android.manga_info.viewmodel.SameAuthorMapper;
import com.zalsavel.mangarock.android.manga_info.viewmodel.SimilarMangaLoader;
import com.zalsavel.mangarock.android.manga_info.viewmodel.RelatedSeriesSorter;
import com.zalsavel.mangarock.android.manga_info.viewmodel.RelationTypeRank;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collection;

public final class RelatedContentController extends AbstractMangaInfoController {
    /**
     * Comes from ViewModelProviders for the fragment, so other code that asks that fragment for
     * RelatedContentViewModel gets this same instance and its loaders.
     */
    private final RelatedContentViewModel viewModel;

    public RelatedContentController(MangaBlock mangaBlock, MangaInfoFragment mangaInfoFragment) {
        super(mangaBlock, mangaInfoFragment);
        // The lookup is keyed on the fragment, so the view model and the results it already loaded
        // outlive this controller.
        ViewModel viewModel2 = ViewModelProviders.of((Fragment) mangaInfoFragment).get(RelatedContentViewModel.class);
        this.viewModel = (RelatedContentViewModel) viewModel2;
        // Null values are ignored, so only a real state change calls notifyDataChanged; the
        // observer is registered with the fragment as its lifecycle owner.
        this.viewModel.loadState.observe(mangaInfoFragment, new Observer() {
            @Override
            public final void onChanged(Object state) {
                if (state != null) {
                    RelatedContentController.this.notifyDataChanged();
                }
            }
        });
        RelatedContentViewModel model = this.viewModel;
        MangaInfoViewModel parentModel = mangaInfoFragment.viewModel;
        // cover width: the list width less the list spacing
        int offset = mangaBlock.sortOrder - model.listSpacingPx;
        Manga manga = parentModel.currentManga;
        // With no current manga no stream is started, so every section loader keeps whatever the
        // view model already holds.
        if (manga != null) {
            RelationTypeRank rank = RelationTypeRank.INSTANCE;
            MangaSource source = manga.getSource();
            // The best-to-read chain needs the source id. A manga with no source skips that chain
            // and SimilarMangaLoader, but the other three chains below still start.
            if (source != null) {
                // getNamesByKey is keyed by oid plus source id. The flatMap arguments are the
                // standard RxJava ones: errors are not delayed, so the first error ends the
                // stream, and inner streams have no concurrency limit.
                Observable bestToRead = model.mangaRepository.getNamesByKey(manga.getOid(), Integer.valueOf(source.getId()))
                        .flatMap(new RelatedCollectionLoadFunction(manga, model, mangaBlock, offset, parentModel),
                        false, Integer.MAX_VALUE, Observable.bufferSize());
                // Unlike the three calls below, this binding also takes a SimilarMangaLoader built
                // from the same source, manga and offset.
                model.bindLoading(mangaBlock, bestToRead,
                        new SimilarMangaLoader(source, manga, model, mangaBlock, offset, parentModel));
            }
            // Related series are first reordered by RelatedSeriesSorter using the shared
            // RelationTypeRank, then mapped by the load function. Sorting has to come before
            // loading.
            Observable relatedSeries = model.mangaRepository.getMangaWithSources(mangaBlock.index, MangaSection.toList(MangaSection.RELATED_SERIES))
                    .flatMap(new RelatedSeriesSorter(rank), false, Integer.MAX_VALUE, Observable.bufferSize())
                    .flatMap(new RelatedSeriesLoadFunction(manga, model, mangaBlock, offset, parentModel),
                    false, Integer.MAX_VALUE, Observable.bufferSize());
            // The three section streams are bound separately, so each section can finish loading
            // or fail on its own.
            RelatedContentViewModel.bindLoading$default(model, mangaBlock, relatedSeries, null, 4);
            // The same repository call as the related-series chain but asks for the SAME_AUTHOR
            // section, and it skips the sorting step.
            Observable sameAuthor = model.mangaRepository.getMangaWithSources(mangaBlock.index, MangaSection.toList(MangaSection.SAME_AUTHOR))
                    .flatMap(new SameAuthorMapper(manga, model, mangaBlock, offset, parentModel),
                    false, Integer.MAX_VALUE, Observable.bufferSize());
            RelatedContentViewModel.bindLoading$default(model, mangaBlock, sameAuthor, null, 4);
            // The FEATURE_COLLECTION section feeds the collection loader that
            // buildCollectionSection reads.
            Observable featureCollection = model.mangaRepository.getMangaWithSources(mangaBlock.index, MangaSection.toList(MangaSection.FEATURE_COLLECTION))
                    .flatMap(new FeatureCollectionLoadFunction(manga, model, mangaBlock, offset, parentModel),
                    false, Integer.MAX_VALUE, Observable.bufferSize());
            RelatedContentViewModel.bindLoading$default(model, mangaBlock, featureCollection, null, 4);
        }
    }

    /**
     * Opens the info screen for mangaId with request code 1. The trackingLocation travels under
     * "location-tracking", so each section passes its own tag.
     */
    public static final void startMangaInfoActivity(RelatedContentController owner, int mangaId, String trackingLocation) {
        owner.getFragment().startActivityWithArgs(1, MangaInfoActivity.class, "manga_id", Integer.valueOf(mangaId), "location-tracking", trackingLocation);
    }

    /**
     * Models are added in a fixed order: best-to-read, related, same author, collections, similar.
     * A section whose loader is null or has no results adds nothing.
     */
    @Override
    public final void buildModels(EpoxyController controller) {
        // The whole list is skipped when the block has showBadge set or rowSpan equal to 1. In
        // that case not even the other four sections are built.
        if (!getBlock().showBadge && getBlock().rowSpan != 1) {
            TargetedMangaLoader targetedMangaLoader = this.viewModel.relatedCollectionModel;
            if (targetedMangaLoader != null) {
                // The loop below runs on this copy, so its size and indexes stay fixed while the
                // rows are added.
                ArrayList arrayList = new ArrayList((Collection) targetedMangaLoader.results);
                if (arrayList.size() > 0) {
                    // The title row only goes in when there is at least one result, so an empty
                    // section leaves no header behind.
                    new CommonTitleEpoxyHolder().setSubtitle("BEST-TO-READ").setShouldShowViewAll(false).setTitle(getString(R.string.manga_info_best_to_read_next)).addTo(controller);
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        TargetedManga manga = (TargetedManga) arrayList.get(i);
                        if (manga != null) {
                            // The key is "BEST-TO-READ" plus the oid, so the same manga in another
                            // section still gets a distinct string. The badge text comes from
                            // buildChapterStatus with the manga's completed flag and chapter
                            // total.
                            new BestToReadEpoxyModel().setSubtitle("BEST-TO-READ" + manga.oid).withManga(manga).setData(buildChapterStatus(manga.isCompleted, manga.totalChapters)).withClickListener(new BestToReadRowClickListener(manga, this, controller)).addTo(controller);
                        }
                    }
                    // The more row goes in unless moreState is HIDE, and a null value also passes
                    // this check. The holder takes the same moreState and the fragment.
                    if (targetedMangaLoader.moreState.getValue() != VisibilityState.HIDE) {
                        // The spacing value is the hash of "BEST-TO-READ-MORE" plus the row count,
                        // so it changes as results grow; with 3 results it is that hash plus 3.
                        new MoreInfoEpoxyHolder(getFragment(), targetedMangaLoader.moreState).setSpacing(new Number[]{Integer.valueOf("BEST-TO-READ-MORE".hashCode() + arrayList.size())}).setClickListener(new BestToReadSeeMoreClickListener(targetedMangaLoader)).setTitle(getString(R.string.manga_info_see_more)).setShouldShowDropDown(true).addTo(controller);
                    }
                }
            }
            buildRelatedSection(controller);
            buildSameAuthorSection(controller);
            buildCollectionSection(controller);
            buildSimilarSection(controller);
        }
    }

    /**
     * Picks the zero, one or many chapter string; negative counts fall to the many case with the
     * number filled in. The status word is put in front with " • " between. For example, completed
     * with 1 chapter gives the completed string, " • ", then the one-chapter string, and ongoing
     * with 12 gives the on-going string, " • ", and the many string with 12.
     */
    private final String buildChapterStatus(boolean completed, int chapterCount) {
        String countText;
        switch (chapterCount) {
            case 0:
                countText = getString(R.string.manga_info_number_chapter_zero);
                break;
            case 1:
                countText = getString(R.string.manga_info_number_chapter_one);
                break;
            default:
                countText = getString(R.string.manga_info_number_chapter_many, Integer.valueOf(chapterCount));
                break;
        }
        if (completed) {
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.radio_status_completed));
            sb.append(" • ");
            sb.append(countText);
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(getString(R.string.manga_info_status_On_Going));
        sb2.append(" • ");
        sb2.append(countText);
        return sb2.toString();
    }

    private final void buildRelatedSection(EpoxyController controller) {
        // Results here are MangaItem wrappers. A row needs both the wrapper and its manga to be
        // non-null, so entries with a null manga are skipped.
        AuthorMangaLoader authorMangaLoader = this.viewModel.relatedSeriesModel;
        if (authorMangaLoader != null) {
            ArrayList arrayList = new ArrayList((Collection) authorMangaLoader.results);
            if (arrayList.size() > 0) {
                new CommonTitleEpoxyHolder().setSubtitle("RELATED").setShouldShowViewAll(false).setTitle(getString(R.string.manga_info_related_manga)).addTo(controller);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    MangaItem item = (MangaItem) arrayList.get(i);
                    if (item != null) {
                        Manga manga = item.manga;
                        if (manga != null) {
                            // The author line is left null when the author is null or empty;
                            // otherwise it is the related-author string with the name filled in.
                            String string = manga.getAuthor() == null || "".equals(manga.getAuthor()) ? null : getString(R.string.manga_info_related_author, manga.getAuthor());
                            Workspace instance = Workspace.getInstance();
                            String oid = manga.getOid();
                            // In restrict mode the cover URL is an empty string; otherwise it is
                            // prefs.quote of the oid. Both click listeners get the copied list and
                            // the index i, not just the manga.
                            new RelatedMangaEpoxyModel().setSubtitle("RELATED" + manga.getOid()).withCoverUrl(instance.isRestrictMode() ? "" : instance.prefs.quote(oid)).setThumb(((MangaItem) arrayList.get(i)) != null ? item.tag : null).withName(manga.getName()).withAuthor(string).setBadge(buildChapterStatus(manga.completed, manga.getTotalChapters())).setOnLongClickListener(new RelatedSeriesPopupClickListener(manga, arrayList, i, this, controller)).withRootClickListener(new RelatedSeriesRowClickListener(manga, arrayList, i, this, controller)).addTo(controller);
                            // A spacer follows each row, keyed by "RELATED-SPACE" plus the numeric
                            // id instead of the oid.
                            new SpaceBetweenSectionEpoxyModel().setTitle("RELATED-SPACE" + manga.getId()).addTo(controller);
                        }
                    }
                }
                if (authorMangaLoader.moreState.getValue() != VisibilityState.HIDE) {
                    new MoreInfoEpoxyHolder(getFragment(), authorMangaLoader.moreState).setSpacing(new Number[]{Integer.valueOf("RELATED-MORE".hashCode() + arrayList.size())}).setClickListener(new RelatedSeriesSeeMoreClickListener(authorMangaLoader)).setTitle(getString(R.string.manga_info_see_more)).setShouldShowDropDown(true).addTo(controller);
                }
            }
        }
    }

    private final void buildSameAuthorSection(EpoxyController controller) {
        // Results here are plain Manga objects, so unlike the related section there is no wrapper,
        // thumb or author line.
        MangaLoader countLoader = this.viewModel.sameAuthorModel;
        if (countLoader != null) {
            ArrayList arrayList = new ArrayList((Collection) countLoader.results);
            if (arrayList.size() > 0) {
                new CommonTitleEpoxyHolder().setSubtitle("SAME-AUTHOR").setShouldShowViewAll(false).setTitle(getString(R.string.manga_info_from_the_same_author)).addTo(controller);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    Manga manga = (Manga) arrayList.get(i);
                    if (manga != null) {
                        Workspace instance = Workspace.getInstance();
                        String oid = manga.getOid();
                        // The long-click and row-click listeners take only the manga, this
                        // controller and the Epoxy controller.
                        new RelatedMangaEpoxyModel().setSubtitle("SAME-AUTHOR" + manga.getOid()).withCoverUrl(instance.isRestrictMode() ? "" : instance.prefs.quote(oid)).withName(manga.getName()).setBadge(buildChapterStatus(manga.completed, manga.getTotalChapters())).setOnLongClickListener(new SameAuthorPopupClickListener(manga, this, controller)).withRootClickListener(new SameAuthorRowClickListener(manga, this, controller)).addTo(controller);
                        new SpaceBetweenSectionEpoxyModel().setTitle("SAME-AUTHOR-SPACE" + manga.getId()).addTo(controller);
                    }
                }
                if (countLoader.moreState.getValue() != VisibilityState.HIDE) {
                    // The more row is keyed as in the other sections: the hash of its prefix plus
                    // the current result count.
                    new MoreInfoEpoxyHolder(getFragment(), countLoader.moreState).setSpacing(new Number[]{Integer.valueOf("SAME-AUTHOR-MORE".hashCode() + arrayList.size())}).setClickListener(new SameAuthorSeeMoreClickListener(countLoader)).setTitle(getString(R.string.manga_info_see_more)).setShouldShowDropDown(true).addTo(controller);
                }
            }
        }
    }

    private final void buildCollectionSection(EpoxyController controller) {
        CollectionLoader collectionLoader = this.viewModel.featureCollectionModel;
        if (collectionLoader != null) {
            // Results are MangaCollection objects, and rows and spacers are both keyed by the
            // collection oid.
            ArrayList arrayList = new ArrayList((Collection) collectionLoader.results);
            if (arrayList.size() > 0) {
                new CommonTitleEpoxyHolder().setSubtitle("IN-THESE-COLLECTION").setShouldShowViewAll(false).setTitle(getString(R.string.manga_info_in_these_collection)).addTo(controller);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    // Each pass makes a new copy of results and reads index i from it, rather than
                    // reading from arrayList.
                    MangaCollection mangaCollection = (MangaCollection) new ArrayList((Collection) collectionLoader.results).get(i);
                    if (mangaCollection != null) {
                        new InTheseCollectionEpoxyModel().setTitle("IN-THESE-COLLECTION" + mangaCollection.getOid()).withCollection(mangaCollection).withClickListener(new CollectionRowClickListener(mangaCollection, this, controller)).addTo(controller);
                        new SpaceBetweenSectionEpoxyModel().setTitle("IN-THESE-COLLECTION-SPACE" + mangaCollection.getOid()).addTo(controller);
                    }
                }
                if (collectionLoader.moreState.getValue() != VisibilityState.HIDE) {
                    new MoreInfoEpoxyHolder(getFragment(), collectionLoader.moreState).setSpacing(new Number[]{Integer.valueOf("IN-THESE-MORE".hashCode() + arrayList.size())}).setClickListener(new CollectionSeeMoreClickListener(collectionLoader)).setTitle(getString(R.string.manga_info_see_more)).setShouldShowDropDown(true).addTo(controller);
                }
            }
        }
    }

    private final void buildSimilarSection(EpoxyController controller) {
        // Results are MangaInfo2 objects whose oid, name, author, completed, totalChapters and mid
        // fields are read directly.
        CountLoader similarLoader = this.viewModel.similarMangaModel;
        if (similarLoader != null) {
            ArrayList arrayList = new ArrayList((Collection) similarLoader.results);
            if (arrayList.size() > 0) {
                // Unlike the other titles this one does not call setShouldShowViewAll(false), so
                // that flag keeps its default.
                new CommonTitleEpoxyHolder().setSubtitle("SIMILAR").setTitle(getString(R.string.manga_info_in_similar_manga)).addTo(controller);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    MangaInfo2 similarManga = (MangaInfo2) arrayList.get(i);
                    if (similarManga != null) {
                        Workspace instance = Workspace.getInstance();
                        new RelatedMangaEpoxyModel().setSubtitle("SIMILAR" + similarManga.oid).withCoverUrl(instance.isRestrictMode() ? "" : instance.prefs.quote(similarManga.oid)).withName(similarManga.name).withAuthor(similarManga.author == null || "".equals(similarManga.author) ? null : getString(R.string.manga_info_related_author, similarManga.author)).setBadge(buildChapterStatus(similarManga.completed, similarManga.totalChapters)).setOnLongClickListener(new SimilarPopupClickListener(similarManga, this, controller)).withRootClickListener(new SimilarRowClickListener(similarManga, this, controller)).addTo(controller);
                        // The spacer key is numeric: the hash of "SIMILAR-SPACE" plus the item's
                        // mid, so two items with the same mid get the same value.
                        new SpaceBetweenSectionEpoxyModel().setNumbers(Integer.valueOf("SIMILAR-SPACE".hashCode() + similarManga.mid)).addTo(controller);
                    }
                }
                if (similarLoader.moreState.getValue() != VisibilityState.HIDE) {
                    // This more row reads "view all", shows no drop-down, and its listener also
                    // gets this controller and the Epoxy controller, unlike the see-more rows
                    // above.
                    new MoreInfoEpoxyHolder(getFragment(), similarLoader.moreState).setSpacing(new Number[]{Integer.valueOf("SIMILAR-MORE".hashCode() + arrayList.size())}).setClickListener(new SimilarViewAllClickListener(similarLoader, this, controller)).setTitle(getString(R.string.view_all)).setShouldShowDropDown(false).addTo(controller);
                }
            }
        }
    }
}
