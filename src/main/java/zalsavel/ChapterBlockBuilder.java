/*
 * Turns one chapter block of the manga info screen into Epoxy list models and rebuilds them
 * whenever the chapter view model reports a load state. The constructor picks a force-show or
 * normal chapter view model from an intent extra, subscribes to its load state and starts the
 * first load. buildModels then reads that model's chapters, new-chapter ids and recent read, plus
 * the parent view model's favorite flags and current manga. From these it emits a header, a sync
 * row, one of several chapter sections, an optional "view all" button and an optional
 * release-frequency footer. Row clicks are forwarded to the owning fragment.
 */
package zalsavel;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.google.gson.Gson;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;
import com.zalsavel.mangarock.android.manga_info.viewmodel.ChapterBaseViewModel;
import com.zalsavel.mangarock.android.manga_info.viewmodel.ForceShowChapterViewModel;
import com.zalsavel.mangarock.android.manga_info.viewmodel.NormalChapterViewModel;

import java.util.Collection;
import java.util.List;

public final class ChapterBlockBuilder extends AbstractMangaInfoController {
  private final Gson gson;
  /**
   * Set once in the constructor to either the force-show or the normal variant, depending on
   * forceShowNewChapter.
   */
  private ChapterBaseViewModel chapterViewModel;
  private final int spacing8;
  private final int spacing16;
  private MangaInfoViewModel parentViewModel;
  /**
   * Read from the activity intent extra "force-show-new-chapter" (default false) and left
   * unchanged afterwards, so the choice of view model and section layout stays fixed for this
   * builder.
   */
  private boolean forceShowNewChapter;

  @Override
  public final void notifyDataChanged() {
    // While rowSpan is 0, the guard in buildModels adds no models, so the block stays empty until
    // rowSpan is given another value.
    getBlock().rowSpan = 0;
    chapterViewModel.loadData(getBlock(), (Boolean) parentViewModel.hasNoFavorite.getValue(), forceShowNewChapter);
  }

  @Override
  public final void buildModels(EpoxyController controller) {
    // Nothing is built when the block shows a badge or its rowSpan is 0 or 1.
    if (!getBlock().showBadge && getBlock().rowSpan != 1 && getBlock().rowSpan != 0) {
      // The parent's selectedIndex is reused to carry the number of new chapters, for example 3
      // when newChapterIds holds three ids and 0 when it is null or empty.
      MutableLiveData<Integer> mutableLiveData = parentViewModel.selectedIndex;
      Collection<Integer> newChapterIds = chapterViewModel.newChapterIds;
      int newChapterCount;
      if (newChapterIds != null && !newChapterIds.isEmpty()) {
        newChapterCount = newChapterIds.size();
      } else {
        newChapterCount = 0;
      }

      // postValue applies later on the main thread, so the local count is used below rather than
      // the posted value.
      mutableLiveData.postValue(newChapterCount);
      // Clearing updates is offered only for a favorite manga with at least one new chapter
      // outside force-show mode: favorite with 3 new ids in normal mode gives true, while 0 new
      // ids or force-show mode gives false.
      boolean canClearUpdates = false;
      Boolean favorite = (Boolean) parentViewModel.favorite.getValue();
      if (favorite != null && favorite) {
        Integer postedCount = newChapterCount;
        if ((postedCount == null || postedCount != 0) && !forceShowNewChapter) {
          canClearUpdates = true;
        }
      }

      // The header's id is the block index, and its download, mark-as-read and clear-update
      // actions are passed on to the fragment.
      new ChapterMainHeaderEpoxyModel().ids(new Number[]{getBlock().index})
                      .clickListener((View.OnClickListener) (new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                          ChapterBlockBuilder.this.fragment.downloadChapters(ChapterBlockBuilder.this.block.index);
                        }
                      }))
                      .markAs((Runnable) (new Runnable() {
                        @Override
                        public final void run() {
                          ChapterBlockBuilder.this.fragment.markAsRead();
                        }
                      }))
                      .clearUpdate((Runnable) (new Runnable() {
                        @Override
                        public final void run() {
                          ChapterBlockBuilder.this.fragment.clearUpdateBadge();
                        }
                      })).canClearUpdates(canClearUpdates).addTo(controller);

      // Three layouts follow: no favorite and not forced lists every chapter, no favorite and
      // forced shows the new section, and otherwise the last-read entry is shown, followed by the
      // new or the read section.
      Boolean isNoRecent = (Boolean) parentViewModel.hasNoFavorite.getValue();
      if (isNoRecent) {
        if (!forceShowNewChapter) {
          addSyncItem(controller, spacing8, "SYNC-NO");
          List chapters = chapterViewModel.chapters;
          if (chapters != null && !chapters.isEmpty()) {
            int index = 0;

            for (int size = chapters.size(); index < size; ++index) {
              // Held in a final local so each click listener captures its own chapter id.
              final int chapterId = ((MangaChapter) chapters.get(index)).getId();
              // Adding "NO".hashCode() to the chapter id keeps these ids apart from the READ and
              // NEW rows of the same chapter; the int sum wraps on overflow.
              ChapterNoReadEpoxyModel noReadModel = (new ChapterNoReadEpoxyModel()).ids(new Number[]{"NO".hashCode() + chapterId}).chapterName(((MangaChapter) chapters.get(index)).getTitle());
              Collection<Integer> newIds = chapterViewModel.newChapterIds;
              boolean isNew;
              // A null id set marks every chapter as not new.
              if (newIds != null) {
                isNew = newIds.contains(chapterId);
              } else {
                isNew = false;
              }

              noReadModel.newChapter(isNew).read(((MangaChapter) chapters.get(index)).isRead()).clickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                  ChapterBlockBuilder.this.fragment.readChapter(chapterId);
                }
              })).addTo(controller);
            }

            // The closing spacer is added only when at least one chapter row was emitted.
            new SpaceBetweenSectionEpoxyModel().setTitle((CharSequence) "NO-BREAK").addTo(controller);
          }
        } else {
          addSyncItem(controller, spacing16, "SYNC-NEW");
          addNewSection(controller);
        }
      } else {
        addSyncItem(controller, spacing16, "SYNC-LAST");
        // The recent read is final so the click listener can open its chapter.
        final RecentManga recentManga = chapterViewModel.recentManga;
        if (recentManga != null) {
          (new ChapterSubHeaderEpoxyHolder()).setSubtitle((CharSequence) "LAST-READ")
                                                .withStatus(ChapterLabel.UP_NEXT)
                                                .withTitle(getString(R.string.manga_info_chapter_last_read)).addTo(controller);
          // Turns the zero-based saved page into a one-based page and caps it at pageCount when a
          // page count is known: saved page 9 gives 10, but with pageCount 8 it gives 8, and with
          // pageCount 0 it stays 10.
          int currentPage = recentManga.getCurrentPage() + 1 > chapterViewModel.pageCount && chapterViewModel.pageCount > 0 ? chapterViewModel.pageCount : recentManga.getCurrentPage() + 1;
          String updateText;
          // With a known page count, the text includes the total pages; otherwise the legacy
          // string gets only the relative time and the current page.
          if (chapterViewModel.pageCount > 0) {
            // Elapsed milliseconds since the read time are divided by 1000, so the formatter
            // receives seconds.
            Object[] args = (new Object[]{RelativeDateFormatter.formatRelativeDate(getAppContext(), (System.currentTimeMillis() - recentManga.getReadTime()) / 1000L), null, null});
            args[1] = currentPage;
            args[2] = chapterViewModel.pageCount;
            updateText = getString(R.string.manga_info_block_chapter_bottom, args);
          } else {
            Object[] args = (new Object[]{RelativeDateFormatter.formatRelativeDate(getAppContext(), (System.currentTimeMillis() - recentManga.getReadTime()) / 1000L), null});
            args[1] = currentPage;
            updateText = getString(R.string.manga_info_block_chapter_bottom_legacy, args);
          }

          (new ChapterInfoEpoxyModel()).titleText((CharSequence) ("LAST-READ" + recentManga.getChapId()))
             .type(ChapterLabel.UP_NEXT)
             .title(recentManga.getChapName())
             .clickListener((View.OnClickListener) (new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                 ChapterBlockBuilder.this.fragment.readChapter(recentManga.getChapId());
               }
             }))
             .updateAt(updateText).addTo(controller);
          (new ChapterSubBottomEpoxyHolder()).setDescription((CharSequence) "LAST-READ-SUB-BOTTOM")
                                                                        .setType(ChapterLabel.UP_NEXT).addTo(controller);
          new SpaceBetweenSectionEpoxyModel().setTitle((CharSequence) "LAST-READ-BREAK").addTo(controller);
        }

        // Both sections list the same chapters list; only the header, label type and id prefix
        // differ.
        Collection<Integer> newIds = chapterViewModel.newChapterIds;
        if (newIds == null || newIds.isEmpty()) {
          addReadSection(controller);
        } else {
          addNewSection(controller);
        }
      }

      // "View all" is hidden only for short lists without reading history
      label76: {
        // With 5 chapters and no favorite the button and its spacer are skipped; with 6 chapters
        // they are always shown.
        if (chapterViewModel.chapterCount <= 5) {
          Boolean noRecent = (Boolean) parentViewModel.hasNoFavorite.getValue();
          if (noRecent) {
            break label76;
          }
        }

        (new CommonButtonModel()).idKey((CharSequence) ("LAST-INFO" + chapterViewModel.chapterCount))
                                 .text(getString(R.string.manga_info_chapter_view_all, chapterViewModel.chapterCount))
                                 .clickListener((View.OnClickListener) (new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            ChapterBlockBuilder.this.fragment.openAllChapters();
          }
        })).addTo(controller);
        new SpaceBetweenSectionEpoxyModel().setTitle((CharSequence) "LAST-INFO-MIDDLE").addTo(controller);
      }

      // The frequency footer is shown only for an unfinished manga whose source id is 71 and which
      // has a non-empty release frequency.
      Manga manga = parentViewModel.currentManga;
      if (manga != null) {
        MangaSource source = manga.getSource();
        if (source != null && source.getId() == 71 && !manga.completed) {
          String text = manga.getReleaseFrequency();
          if (text != null && !"".equals(text)) {
            // The release frequency is stored as JSON and parsed into an amount and a time unit;
            // an amount of 0 or less shows no footer.
            AmountUnitHolder holder = gson.fromJson(text, AmountUnitHolder.class);
            int amount = holder.amount;
            if (amount > 0) {
              String frequencyText;
              TimeRange unit = holder.unit;
              // A null unit, or any unit other than week or month, falls back to the per-day
              // string.
              if (unit != null) {
                switch (unit) {
                  case DAY:
                    frequencyText = getString(R.string.chapter_block_frequency_day, amount);
                    break;
                  case WEEK:
                    frequencyText = getString(R.string.chapter_block_frequency_week, amount);
                    break;
                  case MONTH:
                    frequencyText = getString(R.string.chapter_block_frequency_month, amount);
                    break;
                  default:
                    frequencyText = getString(R.string.chapter_block_frequency_day, amount);
                    break;
                }
              } else {
                frequencyText = getString(R.string.chapter_block_frequency_day, amount);
              }

              // The formatted footer text is stored on the parent view model and then read back
              // for the model's info.
              parentViewModel.mangaOid = getString(R.string.manga_info_all_chapter_bottom, frequencyText);
              (new ChapterInfoBottomEpoxyModel()).setId((CharSequence) "LAST-INFO-BOTTOM")
                                         .info(parentViewModel.mangaOid).addTo(controller);
              new SpaceBetweenSectionEpoxyModel().setTitle((CharSequence) "LAST-INFO-BREAK").addTo(controller);
            }
          }
        }
      }
    }
  }

  /**
   * Adds a reading-progress sync row unless there is no current manga or its sync is COMPLETED. An
   * IN_PROGRESS status is also hidden when the chapters are already synced but the manga sync is
   * not yet complete. The subtitle joins the caller's prefix with the status, so rows from
   * different branches differ.
   */
  private void addSyncItem(EpoxyController controller, int marginBottom, String prefix) {
    Manga manga = parentViewModel.currentManga;
    if (manga != null) {
      String oid = manga.getOid();
      SyncStatus syncStatus = SyncCacheManager.getMangaSyncer().getSyncStatus(oid);
      if (syncStatus != SyncStatus.COMPLETED) {
        if (syncStatus == SyncStatus.IN_PROGRESS) {
          boolean chapterSynced = SyncCacheManager.getChapterSyncer().isSynced(manga.getOid());
          boolean mangaCompleted = SyncCacheManager.getMangaSyncer().isCompleted(manga.getOid());
          if (chapterSynced && !mangaCompleted) {
             return;
          }

          (new SyncReadingProgressEpoxyHolder()).setSubtitle((CharSequence) (prefix + syncStatus))
                                                      .setOid(manga.getOid())
                                                      .setMarginBottom(marginBottom)
                                                      .setStatus(syncStatus).addTo(controller);
        } else {
          (new SyncReadingProgressEpoxyHolder()).setSubtitle((CharSequence) (prefix + syncStatus))
                                                      .setOid(manga.getOid())
                                                      .setMarginBottom(marginBottom)
                                                      .setStatus(syncStatus).addTo(controller);
        }
      }
    }
  }

  /**
   * Lists every chapter under an "up next" header with read state and no indicator, then closes
   * with a bottom and a spacer; an empty or null list adds nothing.
   */
  private void addReadSection(EpoxyController controller) {
    List chapters = chapterViewModel.chapters;
    if (chapters != null && !chapters.isEmpty()) {
      (new ChapterSubHeaderEpoxyHolder()).setSubtitle((CharSequence) "READ")
                                            .withStatus(ChapterLabel.UP_NEXT)
                                            .withTitle(getString(R.string.manga_info_chapter_up_next)).addTo(controller);
      int index = 0;

      for (int size = chapters.size(); index < size; ++index) {
        final int chapterId = ((MangaChapter) chapters.get(index)).getId();
        (new ChapterReadModel()).ids(new Number[]{"READ".hashCode() + chapterId})
                                .type(ChapterLabel.UP_NEXT)
                                .shouldShowIndicator(false)
                                .read(((MangaChapter) chapters.get(index)).isRead())
                                .chapterName(((MangaChapter) chapters.get(index)).getTitle())
                                .clickListener((View.OnClickListener) (new View.OnClickListener() {
                                  @Override
                                  public final void onClick(View view) {
                                    ChapterBlockBuilder.this.fragment.readChapter(chapterId);
                                  }
                                })).addTo(controller);
      }

      (new ChapterSubBottomEpoxyHolder()).setDescription((CharSequence) "READ-SUB-BOTTOM")
                                                                   .setType(ChapterLabel.UP_NEXT).addTo(controller);
      new SpaceBetweenSectionEpoxyModel().setTitle((CharSequence) "READ-BREAK").addTo(controller);
    }
  }

  /**
   * Same shape as the read section, but with the new-chapter label, the indicator shown and a
   * header whose count is the size of the whole chapters list, not of newChapterIds.
   */
  private void addNewSection(EpoxyController controller) {
    List chapters = chapterViewModel.chapters;
    if (chapters != null && !chapters.isEmpty()) {
      ChapterSubHeaderEpoxyHolder header = (new ChapterSubHeaderEpoxyHolder()).setSubtitle((CharSequence) "NEW").withStatus(ChapterLabel.NEW_CHAPTER);
      Object[] args = (new Object[]{null});
      int chapterCount;
      // The list is already known to be non-empty here, so the count equals chapters.size().
      Collection chapterList = (Collection) chapterViewModel.chapters;
      if (chapterList != null && !chapterList.isEmpty()) {
        chapterCount = chapterList.size();
      } else {
        chapterCount = 0;
      }

      args[0] = chapterCount;
      header.withTitle(getString(R.string.manga_info_chapter_new, args)).addTo(controller);
      int index = 0;

      for (int size = chapters.size(); index < size; ++index) {
        final int chapterId = ((MangaChapter) chapters.get(index)).getId();
        (new ChapterReadModel()).ids(new Number[]{"NEW".hashCode() + chapterId})
                                .type(ChapterLabel.NEW_CHAPTER)
                                .shouldShowIndicator(true)
                                .read(((MangaChapter) chapters.get(index)).isRead())
                                .chapterName(((MangaChapter) chapters.get(index)).getTitle())
                                .clickListener((View.OnClickListener) (new View.OnClickListener() {
                                  @Override
                                  public final void onClick(View view) {
                                    ChapterBlockBuilder.this.fragment.readChapter(chapterId);
                                  }
                                })).addTo(controller);
      }

      (new ChapterSubBottomEpoxyHolder()).setDescription((CharSequence) "NEW-SUB-BOTTOM")
                                                                   .setType(ChapterLabel.NEW_CHAPTER).addTo(controller);
      new SpaceBetweenSectionEpoxyModel().setTitle((CharSequence) "NEW-BREAK").addTo(controller);
    }
  }

  /**
   * The parent view model must be set before the first load, because loadData receives its
   * hasNoFavorite value. The observer is registered before loading starts, so load states posted
   * by that load also trigger a rebuild.
   */
  public ChapterBlockBuilder(MangaBlock block, final MangaInfoFragment parent) {
    super(block, parent);
    Activity activity = parent.getActivity();
    forceShowNewChapter = activity.getIntent().getBooleanExtra("force-show-new-chapter", false);
    // ViewModelProviders returns the instance scoped to this fragment, so other code that asks for
    // MangaInfoViewModel on the same fragment shares the same object.
    ViewModel viewModel = ViewModelProviders.of((Fragment) parent).get(MangaInfoViewModel.class);
    parentViewModel = (MangaInfoViewModel) viewModel;
    gson = AppComponentHolder.instance.appInjector.gson();
    // Pixel sizes for the 8dp and 16dp bottom margins passed to addSyncItem.
    spacing8 = AppComponentHolder.instance.appComponent.getContext().getResources().getDimensionPixelSize(R.dimen.common_8dp);
    spacing16 = AppComponentHolder.instance.appComponent.getContext().getResources().getDimensionPixelSize(R.dimen.common_16dp);
    ChapterBaseViewModel model;
    if (forceShowNewChapter) {
      viewModel = ViewModelProviders.of((Fragment) getFragment()).get(ForceShowChapterViewModel.class);
      model = (ChapterBaseViewModel) viewModel;
    } else {
      viewModel = ViewModelProviders.of((Fragment) getFragment()).get(NormalChapterViewModel.class);
      model = (ChapterBaseViewModel) viewModel;
    }

    this.chapterViewModel = model;
    Observer loadStateObserver = (Observer) (new Observer() {
      @Override
      public final void onChanged(Object loadState) {
        // A null load state is ignored; any other value schedules a new buildModels pass.
        if ((LoadState) loadState != null) {
          requestModelBuild();
        }

      }
    });
    // Tied to the parent fragment's lifecycle, so updates are delivered only while that lifecycle
    // is active.
    chapterViewModel.loadState.observe((LifecycleOwner) parent, loadStateObserver);
    ChapterBaseViewModel chapterModel = chapterViewModel;
    Boolean isNoRecent = (Boolean) parentViewModel.hasNoFavorite.getValue();
    chapterModel.loadData(block, isNoRecent, forceShowNewChapter);
  }
}
