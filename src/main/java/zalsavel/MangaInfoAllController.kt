/*
 * Turns one manga's data into the rows of a detail section in an Epoxy list, and reuses the view
 * model across controller instances. The init block fills a shared AllInfoViewModel from the
 * fragment's current manga and picks an expand mode from the manga's source. It then requests a
 * model rebuild whenever the view model's load state changes. buildModels reads that same view
 * model and, by expand mode, adds summary, genres, description, artwork, stats, people and fact
 * rows. The "More info" row starts a background fetch of extra sections, and its subscription is
 * kept in the view model's disposables.
 */
package zalsavel

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment
import com.zalsavel.mangarock.android.manga_info.artwork_viewer.ArtworkViewerActivity
import com.zalsavel.mangarock.android.manga_info.epoxy.all.ReadMoreTextView
import com.zalsavel.mangarock.android.manga_info.list_author.AuthorListActivity
import com.zalsavel.mangarock.android.manga_info.list_character.CharacterListActivity
import com.zalsavel.mangarock.android.manga_info.viewmodel.AllInfoViewModel
import com.zalsavel.mangarock.android.manga_info.viewmodel.AllInfoViewModel.ExpandMode
import com.zalsavel.mangarock.android.manga_info.viewmodel.ArtworkLoadedConsumer
import com.zalsavel.mangarock.android.manga_info.viewmodel.FailCallback
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Holds no manga data of its own: every section reads from infoViewModel, so any code that gets
 * AllInfoViewModel from the same fragment sees and changes the same values.
 */
class MangaInfoAllController(block: MangaBlock, parent: MangaInfoFragment) : AbstractMangaInfoController(block, parent) {

    /**
     * Obtained through ViewModelProviders scoped to the parent fragment, so a new controller for
     * the same fragment gets the same instance and keeps its expand mode and flags.
     */
    private val infoViewModel: AllInfoViewModel
    /**
     * Always adds a header, the bullet text that init builds into infoViewModel.title, and a
     * spacer. The caller decides whether the summary appears, and it does only when
     * infoViewModel.loaded is true.
     */
    private fun addSummary(controller: EpoxyController) {
        CommonTitleEpoxyHolder()
                .setSubtitle("SUMMARY")
                .setShouldShowViewAll(false)
                .setTitle(getString(R.string.manga_info_all_summary))
                .addTo(controller)

        TextFullWidthEpoxyModel()
                .setTitle("SUMMARY-CONTENT")
                .setText(infoViewModel.title)
                .addTo(controller)

        SpaceBetweenSectionEpoxyModel()
                .setTitle("SUMMARY-BREAK")
                .addTo(controller)
    }

    /**
     * Adds nothing when keyGenres is null or empty. The header is added only when shouldShowTitle
     * is false, so when the summary is shown the genres sit under the summary header with no
     * header of their own.
     */
    private fun addGenres(controller: EpoxyController, shouldShowTitle: Boolean) {
        val keyGenres = infoViewModel.keyGenres
        if (keyGenres != null && !keyGenres.isEmpty()) {
            if (!shouldShowTitle) {
                CommonTitleEpoxyHolder()
                        .setSubtitle("SUMMARY")
                        .setShouldShowViewAll(false)
                        .setTitle(getString(R.string.manga_filter_section_Genres))
                        .addTo(controller)
            }
            GenresEpoxyModel()
                    .setTitle("GENRES")
                    .genres(infoViewModel.keyGenres)
                    .addTo(controller)

            SpaceBetweenSectionEpoxyModel()
                    .setTitle("GENRES-CONTENT")
                    .addTo(controller)
        }
    }

    /**
     * Reads the description text from infoViewModel.url, which init fills from
     * MangaInfo.description, and skips the whole section when it is null or empty.
     */
    private fun addDescription(controller: EpoxyController) {
        val mangaDescription = infoViewModel.url
        if (!mangaDescription.isNullOrEmpty()) {
            CommonTitleEpoxyHolder()
                    .setSubtitle("DESCRIPTION-TITLE")
                    .setShouldShowViewAll(false)
                    .setTitle(getString(R.string.manga_info_Description))
                    .addTo(controller)

            // Line trimming follows the expanded flag, and trimming to the end applies only in
            // INTERNAL_MINIMIZE mode. A click only clears expanded, and the new value is read on
            // the next model build.
            DescriptionModel()
                    .setIdentifier("DESCRIPTION-CONTENT")
                    .setText(mangaDescription)
                    .trimToLine(infoViewModel.expanded)
                    .clickListener(View.OnClickListener { infoViewModel.expanded = false })
                    .trimToEnd(infoViewModel.expandMode == ExpandMode.INTERNAL_MINIMIZE)
                    .addTo(controller)

            SpaceBetweenSectionEpoxyModel()
                    .setTitle("DESCRIPTION-BREAK")
                    .addTo(controller)
        }
    }

    /**
     * The section is shown when socialInfo is present and either count is positive. Rank 0 with
     * read 0 omits it, while rank 0 with read 5 shows it.
     */
    private fun addStats(controller: EpoxyController) {
        val info = infoViewModel.socialInfo
        if (info != null && (info.socialRank > 0 || info.socialRead > 0)) {
            CommonTitleEpoxyHolder()
                    .setSubtitle("STATS")
                    .setShouldShowViewAll(false)
                    .setTitle(getString(R.string.manga_info_all_stats))
                    .addTo(controller)

            StatsEpoxyModel()
                    .setId("STATS-CONTENT")
                    .rank(info.socialRank)
                    .readCount(info.socialRead)
                    .addTo(controller)

            SpaceBetweenSectionEpoxyModel()
                    .setTitle("STATS-BREAK")
                    .addTo(controller)
        }
    }

    /**
     * The header is added unconditionally, and the update row below is also unconditional, so this
     * section always has at least one fact row.
     */
    private fun addFacts(controller: EpoxyController) {
        CommonTitleEpoxyHolder()
                .setSubtitle("FACTS")
                .setShouldShowViewAll(false)
                .setTitle(getString(R.string.manga_info_Other_Facts))
                .addTo(controller)

        var source = infoViewModel.source
        if (source != null) {
            OtherFactModel()
                    .setIdentifier("SOURCE")
                    .withKey(getString(R.string.manga_info_Source))
                    .withValue(source.sourceName)
                    .addTo(controller)
        }

        // The value passed is the current time in whole seconds minus timestamp. For example, a
        // current time of 1,000,600 s and a timestamp of 1,000,000 give 600.
        OtherFactModel()
                .setIdentifier("UPDATE")
                .withKey(getString(R.string.sort_by_Latest_Update))
                .withValue(RelativeDateFormatter.formatRelativeDate(getAppContext(), System.currentTimeMillis() / 1000 - infoViewModel.timestamp))
                .addTo(controller)

        // Each map entry becomes its own row, with the entry key used as both identifier and
        // label. Entries with a null or empty key or value are skipped.
        val idToName = infoViewModel.idToName
        if (idToName != null) {
            for (entry in idToName.entries) {
                val key = entry.key
                val value = entry.value
                if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                    OtherFactModel()
                            .setIdentifier(key)
                            .withKey(key)
                            .withValue(value)
                            .addTo(controller)
                }
            }
        }

        // init fills keyGenreIds from MangaInfo.aliases, and TextUtils.join renders a list like
        // [A, B] as "A, B".
        val mGenresId = infoViewModel.keyGenreIds
        if (mGenresId != null && !mGenresId.isEmpty()) {
            OtherFactModel()
                    .setIdentifier("OTHER-NAME")
                    .withKey(getString(R.string.manga_info_section_other_name))
                    .withValue(TextUtils.join(", ", mGenresId))
                    .addTo(controller)
        }

        // Uses the small spacer, where the other sections end with SpaceBetweenSectionEpoxyModel.
        SpaceBetweenSectionSmallEpoxyModel()
                .setTitle("FACTS-BREAK")
                .addTo(controller)
    }

    /**
     * Renders only when the block has no badge and rowSpan is 2, and init sets rowSpan to 2 only
     * when a current manga exists. Any other rowSpan, or a null expand mode, adds no models.
     */
    override fun buildModels(controller: EpoxyController) {
        if (block.showBadge || block.rowSpan == 1) {
            return
        }
        val rowSpan = block.rowSpan

        if (rowSpan == 2) {

            // loaded is true only when the remote config enables the summary and the bullet text
            // is non-empty.
            val isRun = infoViewModel.loaded
            val mode = infoViewModel.expandMode
            if (mode != null) {
                when (mode) {
                    // The summary appears only when loaded. Genres always follow, with their own
                    // header only without the summary, and the description appears only when the
                    // summary does not. A "More info" row always closes the section.
                    ExpandMode.INTERNAL_MINIMIZE -> {
                        if (isRun) {
                            addSummary(controller)
                        }

                        addGenres(controller, isRun)

                        if (!isRun) {
                            addDescription(controller)
                        }

                        val headerVisibleLiveData = fragment.viewModel.headerVisible
                        MoreInfoEpoxyHolder(fragment, headerVisibleLiveData)
                                .setSpacing("MORE_INFO".hashCode() + 1)
                                .setClickListener(View.OnClickListener {
                                    // LOADING is posted before any other step of the click, so
                                    // observers of headerVisible see the loading state before the
                                    // fetch starts.
                                    fragment.viewModel.headerVisible.postValue(VisibilityState.LOADING)

                                    // Looks the view up directly in the fragment's view. If it is
                                    // missing or not a ReadMoreTextView, the safe cast yields null
                                    // and this step is skipped. Otherwise the full text is shown
                                    // untrimmed without waiting for a model rebuild.
                                    val descriptionView = fragment.view?.findViewById<View>(R.id.tvDescription) as? ReadMoreTextView
                                    if (descriptionView != null) {
                                        descriptionView.setTrimMode(ReadMoreTextView.TrimMode.NONE)
                                        descriptionView.setText(infoViewModel.url)
                                    }

                                    val liveData = fragment.viewModel.headerVisible
                                    // These four sections are requested for this block's index;
                                    // the section's rebuild is triggered from infoViewModel.state.
                                    val mangaSections = MangaSection.toList(
                                            MangaSection.SUB_GENRES,
                                            MangaSection.ARTWORKS,
                                            MangaSection.CHARACTERS,
                                            MangaSection.AUTHOR)
                                    // subscribeOn(Schedulers.io()) runs the fetch off the main
                                    // thread. Results and errors go to the two callbacks, which
                                    // receive the header LiveData.
                                    val d: Disposable = infoViewModel.mangaRepository.getMangaWithSources(block.index, mangaSections)
                                            .subscribeOn(Schedulers.io())
                                            .subscribe(ArtworkLoadedConsumer<Any>(infoViewModel, liveData), FailCallback<Any>(liveData))
                                    // The subscription is stored in the view model's disposables
                                    // rather than in this controller, which a new controller may
                                    // replace.
                                    infoViewModel.disposables.add(d)
                                })
                                .setTitle(getString(R.string.recent_menu_popup_More_info))
                                .setShouldShowDropDown(true)
                                .addTo(controller)

                    }
                    // Shows the full layout in this order: summary (when loaded), genres,
                    // description, artwork, sub-genres, stats, authors, characters, facts. Each
                    // optional part is skipped when its data is null or empty.
                    ExpandMode.INTERNAL_EXPAND -> {
                        if (isRun) {
                            addSummary(controller)
                        }

                        addGenres(controller, isRun)

                        addDescription(controller)

                        // There are artwork
                        val artworkUrls = infoViewModel.artworkUrls
                        if (artworkUrls != null && !artworkUrls.isEmpty()) {
                            ArtworkModel()
                                    .id("ARTWORK")
                                    .artworks(artworkUrls)
                                    .onArtworkClick(object : ItemSelectionListener {
                                        override fun onItemSelected(index: Int) {
                                            // The tapped index opens the viewer at that image.
                                            // This requires the fragment to have a context and
                                            // artworkUrls to be an ArrayList at tap time;
                                            // otherwise the !! or the cast throws.
                                            val intent = ArtworkViewerActivity.createIntent(
                                                    fragment.context!!,
                                                    index,
                                                    infoViewModel.artworkUrls as ArrayList<String>,
                                                    block.mangaOid,
                                                    infoViewModel.description,
                                                    ReportIssueHelper.mangaArtworkViewerType)
                                            fragment.startActivity(intent)
                                        }
                                    })
                                    .addTo(controller)

                            SpaceBetweenSectionEpoxyModel()
                                    .setTitle("ARTWORK-BREAK")
                                    .addTo(controller)
                        }

                        // There are sub-genres
                        val subGenres = infoViewModel.genres
                        // Sub-genres come from infoViewModel.genres, which this class does not
                        // set, and are shown under their own header.
                        if (subGenres != null && subGenres.isNotEmpty()) {
                            CommonTitleEpoxyHolder()
                                    .setSubtitle("SUB-GENRES")
                                    .setShouldShowViewAll(false)
                                    .setTitle(getString(R.string.manga_info_all_sub_genres))
                                    .addTo(controller)

                            GenresEpoxyModel()
                                    .setTitle("SUB-GENRES-CONTENT")
                                    .genres(infoViewModel.genres)
                                    .addTo(controller)

                            SpaceBetweenSectionEpoxyModel()
                                    .setTitle("SUB-GENRES-BREAK")
                                    .addTo(controller)
                        }

                        addStats(controller)

                        val authors = infoViewModel.authors
                        // The "view all" link appears only for more than 10 authors: 11 shows it,
                        // and 10 does not. The full list goes to AuthorListActivity with the
                        // block's oid and infoViewModel.description, which init sets from
                        // MangaInfo.name.
                        if (authors != null && !authors.isEmpty()) {
                            CommonTitleEpoxyHolder()
                                    .setSubtitle("AUTHORS")
                                    .setTitle(getString(R.string.manga_info_Authors))
                                    .setShouldShowViewAll(authors!!.size > 10)
                                    .setViewAllClickListener(object : View.OnClickListener {
                                        override fun onClick(view: View) {
                                            val intent = Intent(fragment.activity, AuthorListActivity::class.java).putExtras(MiscUtils.toBundle(
                                                    "list_author", authors as ArrayList<String>,
                                                    "oid", block.mangaOid,
                                                    "name", infoViewModel.description))
                                            fragment.startActivity(intent)
                                        }
                                    })
                                    .addTo(controller)

                            AuthorModel()
                                    .id("AUTHORS-CONTENT")
                                    .authors(authors)
                                    .addTo(controller)

                            SpaceBetweenSectionEpoxyModel()
                                    .setTitle("AUTHORS-BREAK")
                                    .addTo(controller)
                        }

                        val characters = infoViewModel.characters
                        // Follows the same rule as authors: the link shows only above 10
                        // characters, and the whole list is passed under "list_characters".
                        if (characters != null && !characters.isEmpty()) {
                            CommonTitleEpoxyHolder()
                                    .setSubtitle("CHARACTERS")
                                    .setTitle(getString(R.string.manga_info_Characters))
                                    .setShouldShowViewAll(characters!!.size > 10)
                                    .setViewAllClickListener(object : View.OnClickListener {
                                        override fun onClick(view: View) {
                                            val intent = Intent(fragment.activity, CharacterListActivity::class.java).putExtras(MiscUtils.toBundle(
                                                    "list_characters", characters as ArrayList<String>,
                                                    "oid", block.mangaOid,
                                                    "name", infoViewModel.description))
                                            fragment.startActivity(intent)
                                        }
                                    })
                                    .addTo(controller)

                            CharacterModel()
                                    .setIdentifier("CHARACTERS-CONTENT")
                                    .withCharacters(characters)
                                    .addTo(controller)

                            SpaceBetweenSectionEpoxyModel()
                                    .setTitle("CHARACTERS-BREAK")
                                    .addTo(controller)
                        }

                        // Facts come last, after every other section.
                        addFacts(controller)
                    }
                    // Shows the description first, then genres as plain text from
                    // infoViewModel.summary (filled from categoriesText), then stats and facts.
                    // There is no summary, artwork, author or character row, and no "More info"
                    // row.
                    ExpandMode.EXTERNAL -> {
                        addDescription(controller)

                        val genresKeyString = infoViewModel.summary
                        if (!genresKeyString.isNullOrEmpty()) {
                            CommonTitleEpoxyHolder()
                                    .setSubtitle("GENRES-TITLE")
                                    .setTitle(getString(R.string.manga_filter_section_Genres))
                                    .addTo(controller)
                            TextFullWidthEpoxyModel()
                                    .setTitle("GENRES")
                                    .setText(genresKeyString)
                                    .addTo(controller)
                            SpaceBetweenSectionEpoxyModel()
                                    .setTitle("GENRES-CONTENT")
                                    .addTo(controller)
                        }

                        addStats(controller)
                        addFacts(controller)
                    }
                }
            }
        }
    }

    /**
     * Runs on every construction, so any instance re-derives the view model fields from the
     * fragment's current manga.
     */
    init {
        infoViewModel = ViewModelProviders
                .of(parent)
                .get(AllInfoViewModel::class.java)
        // The observer is tied to the parent's lifecycle, and any non-null state triggers a model
        // rebuild on the fragment's controller; a null state is ignored.
        infoViewModel.state.observe(parent,
                object : Observer<LoadState> {
                    override fun onChanged(`object`: LoadState?) {
                        if (`object` != null) {
                            fragment.epoxyController.requestModelBuild()
                        }
                    }
                })

        val mangaInfoViewModel = parent.viewModel
        val manga = mangaInfoViewModel.currentManga
        val headerVisibleLiveData = mangaInfoViewModel.headerVisible
        // Without a current manga nothing is filled, loadInfo is not called and rowSpan is not set
        // here.
        if (manga != null) {
            val nabSourceConfig = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-nab-source-config", NabSourceHolder::class.java) as NabSourceHolder
            val mangaSummary = MangaSummary(manga)
            // Pick the expand mode on first load or when the current one does not fit the source
            if (infoViewModel.expandMode == null ||
                    mangaSummary.source != null && mangaSummary.source.id == 71 && infoViewModel.expandMode == ExpandMode.EXTERNAL ||
                    !(mangaSummary.source != null && mangaSummary.source.id == 71 || infoViewModel.expandMode == ExpandMode.EXTERNAL)) {
                // The mode is kept when source id 71 is paired with an INTERNAL mode, or any other
                // source with EXTERNAL. For example, a source of 71 with INTERNAL_EXPAND already
                // set keeps the expanded view for a new controller, while 71 with EXTERNAL is
                // reset to INTERNAL_MINIMIZE.
                if (mangaSummary.source != null && mangaSummary.source.id == 71) {
                    infoViewModel.expandMode = ExpandMode.INTERNAL_MINIMIZE
                } else {
                    infoViewModel.expandMode = ExpandMode.EXTERNAL
                    // Only external source will receive auto expand
                    infoViewModel.expanded = true
                }
            }

            // The text is rebuilt from empty each time, with a bullet before each plot point and a
            // newline between them. For example, plot points [a, b] give "• a\n• b", and an empty
            // or null list leaves "".
            infoViewModel.title = ""
            val plotPointList = manga.plotPointList
            if (plotPointList != null) {
                val count = plotPointList.size
                for (i in 0 until count) {
                    infoViewModel.title = "${infoViewModel.title}${if (i != 0) "\n• " else "• "}"
                    infoViewModel.title = "${infoViewModel.title}${plotPointList[i]}"
                }
            }

            // The summary flag is computed after the bullet text is built, because it depends on
            // that text being non-empty.
            infoViewModel.loaded = nabSourceConfig.nabSource.showMangaInfoSummary && !infoViewModel.title.isNullOrEmpty()

            val mangaInfo = MangaInfo(manga)
            val mangaDescription = mangaInfo.description
            // A null description leaves the earlier url value in place instead of clearing it.
            if (mangaDescription != null) {
                infoViewModel.url = mangaDescription
            }
            infoViewModel.socialInfo = MangaSocialInfo(manga)
            infoViewModel.idToName = MangaExtras(manga).extras
            infoViewModel.source = mangaSummary.source
            infoViewModel.keyGenreIds = mangaInfo.aliases
            infoViewModel.timestamp = mangaInfo.lastUpdate
            infoViewModel.description = mangaInfo.name
            infoViewModel.summary = mangaInfo.categoriesText
            // Setting rowSpan to 2 lets buildModels render this block.
            block.rowSpan = 2

            // Called last, after the view model fields and rowSpan are set.
            infoViewModel.loadInfo(manga, headerVisibleLiveData, false)
        }
    }
}
