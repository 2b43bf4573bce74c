package com.zalsavel.mangarock.android.manga_info.viewmodel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.functions.Consumer;
import zalsavel.LoadState;
import zalsavel.MangaBlock;
import zalsavel.MangaImageUrls;

/**
 * Success handler for the widget's manga load: picks a cover or artworks and sizes the block.
 */
public final class SourcePromotionMangaConsumer<T> implements Consumer {
    final MRSourcePromotionWidgetViewModel viewModel;
    final MangaBlock block;

    @Override
    public final void accept(Object obj) {
        Manga manga = (Manga) obj;
        MangaImageUrls imageUrls;
        String coverUrl;

        imageUrls = new MangaImageUrls(manga);

        viewModel.mangaName = manga.getName();

        coverUrl = manga.getCoverUrl();

        // Without a cover, at least three artworks are needed to show the widget
        if ((coverUrl == null || coverUrl != null && "".equals(coverUrl) ? 1 : 0) != 0) {
            // With no cover, two or fewer artwork URLs count as a failure, just like a load error.
            if (imageUrls.getAllImageUrls().size() < 3) {
                block.rowSpan = 1;
                viewModel.loadState.postValue(LoadState.ERROR);
                return;
            }
            // Only this path sets artworkIds; with a cover, only coverUrl is set.
            viewModel.artworkIds = imageUrls.getAllImageUrls();
        } else viewModel.coverUrl = manga.getCoverUrl();

        // Two rows when there is something to show, one row on failure.
        block.rowSpan = 2;
        viewModel.loadState.postValue(LoadState.SUCCESS);
    }

    public SourcePromotionMangaConsumer(MRSourcePromotionWidgetViewModel viewModel, MangaBlock block) {
        this.viewModel = viewModel;
        this.block = block;
    }
}
