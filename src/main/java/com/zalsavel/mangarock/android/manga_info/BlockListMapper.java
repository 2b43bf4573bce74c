/*
 * Turns the flag produced by FavoriteMapper into the ordered list of detail blocks shown for the
 * current manga. It reads the manga from the loader's view model several times, and each read
 * throws NullPointerException if it is null. Every block is built with the loader's manga id and
 * the manga oid. A header always comes first, warning blocks follow when their checks pass, and
 * the flag decides whether all-info comes before or after chapters. At most one related-content or
 * source-promotion block ends the list.
 */
package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.ArrayList;

import zalsavel.MangaBlock;
import zalsavel.BlacklistUtils;
import zalsavel.DetailSection;
import zalsavel.ForceUsedDialogs;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class BlockListMapper<T, R> implements Function {
    /**
     * Supplies mangaId and the view model whose currentManga FavoriteMapper set earlier in the
     * same chain, so this mapper must run after it.
     */
    final ItemsLoader loader;

    @Override
    public final Object apply(Object object) {
        Boolean isNoRead = (Boolean)object;
        Intrinsics.checkNotNullParameter(isNoRead, "isNoRead");
        ArrayList arrayList = new ArrayList();
        // currentManga must be non-null here; throwNpe raises NullPointerException, which ends the
        // load through the subscriber's error handler.
        Manga manga = this.loader.viewModel.currentManga;
        if (manga == null) {
            Intrinsics.throwNpe();
        }
        String mangaOid = manga.getOid();
        Intrinsics.checkNotNullExpressionValue(mangaOid, "mangaOid");
        MangaBlock.MangaBlockBuilder builder = new MangaBlock.MangaBlockBuilder(this.loader.mangaId, mangaOid, DetailSection.HEADER);
        // Only the header, all-info and chapter blocks set showThumb, and LoadStateCallable
        // inspects only blocks with showThumb set, so the warning and promotion blocks never
        // affect the load state.
        builder.showThumb = true;
        arrayList.add(builder.build());
        manga = this.loader.viewModel.currentManga;
        if (manga == null) {
            Intrinsics.throwNpe();
        }
        // The content-warning block is added only when the blacklist check passes for this manga.
        if (BlacklistUtils.isBlacklistedWhenEnabled(manga)) {
            arrayList.add(new MangaBlock.MangaBlockBuilder(this.loader.mangaId, mangaOid, DetailSection.CONTENT_WARNING).build());
        }
        manga = this.loader.viewModel.currentManga;
        if (manga == null) {
            Intrinsics.throwNpe();
        }
        MangaSource source = manga.getSource();
        Intrinsics.checkNotNullExpressionValue(source, "currentManga!!.source");
        // A source whose id is in the force-used list gets a broken-chapter block after any
        // warning block.
        if (ForceUsedDialogs.isSourceInForceUsedList(source.getId())) {
            arrayList.add(new MangaBlock.MangaBlockBuilder(this.loader.mangaId, mangaOid, DetailSection.BROKEN_CHAPTER).build());
        }
        // Example: with isNoRead true and no warnings, the list starts HEADER, ALL_INFO, CHAPTER;
        // with false it starts HEADER, CHAPTER, ALL_INFO.
        if (isNoRead) {
            builder = new MangaBlock.MangaBlockBuilder(this.loader.mangaId, mangaOid, DetailSection.ALL_INFO);
            builder.showThumb = true;
            arrayList.add(builder.build());
            builder = new MangaBlock.MangaBlockBuilder(this.loader.mangaId, mangaOid, DetailSection.CHAPTER);
            builder.showThumb = true;
            arrayList.add(builder.build());
        } else {
            builder = new MangaBlock.MangaBlockBuilder(this.loader.mangaId, mangaOid, DetailSection.CHAPTER);
            builder.showThumb = true;
            arrayList.add(builder.build());
            builder = new MangaBlock.MangaBlockBuilder(this.loader.mangaId, mangaOid, DetailSection.ALL_INFO);
            builder.showThumb = true;
            arrayList.add(builder.build());
        }
        manga = this.loader.viewModel.currentManga;
        if (manga == null) {
            Intrinsics.throwNpe();
        }
        source = manga.getSource();
        Intrinsics.checkNotNullExpressionValue(source, "currentManga!!.source");
        // Source id 71 gets related content. The check below excludes 71, so related content and
        // source promotion never appear together.
        if (source.getId() == 71) {
            arrayList.add(new MangaBlock.MangaBlockBuilder(this.loader.mangaId, mangaOid, DetailSection.RELATED_CONTENT).build());
        }
        manga = this.loader.viewModel.currentManga;
        if (manga == null) {
            Intrinsics.throwNpe();
        }
        source = manga.getSource();
        Intrinsics.checkNotNullExpressionValue(source, "currentManga!!.source");
        if (source.getId() != 71) {
            manga = this.loader.viewModel.currentManga;
            if (manga == null) {
                Intrinsics.throwNpe();
            }
            // Promotion is added only for a positive series mid; zero or a negative value adds
            // nothing.
            if (manga.getMrsSeriesMid() > 0) {
                arrayList.add(new MangaBlock.MangaBlockBuilder(this.loader.mangaId, mangaOid, DetailSection.SOURCE_PROMOTION).build());
            }
        }
        // The list holds between three and six blocks, in the order they were added.
        return arrayList;
    }

    BlockListMapper(ItemsLoader itemsLoader) {
        this.loader = itemsLoader;
    }
}
