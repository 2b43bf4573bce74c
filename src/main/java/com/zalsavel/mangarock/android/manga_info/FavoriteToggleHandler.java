/*
 * Handles a saved favorite change. It publishes a TaggedBoolean with the current manga's id and
 * the flag on the shared int-value subject, then records the flag with the reading syncer. The
 * published id comes from currentManga, while the syncer gets the mangaId given at construction.
 */
package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import zalsavel.BaseIntValue;
import io.reactivex.functions.Consumer;
import zalsavel.FavoriteSyncManager;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;
import zalsavel.RxSubjects;
import zalsavel.SyncCacheManager;
import zalsavel.TaggedBoolean;

final class FavoriteToggleHandler<T> implements Consumer {
    final MangaInfoViewModel viewModel;
    final int mangaId;

    @Override
    public final void accept(Object object) {
        Boolean bl = (Boolean)object;
        RxSubjects rxSubjects = RxSubjects.INSTANCE;
        PublishSubject<BaseIntValue> subject = RxSubjects.getIntValueSubject();
        Manga manga = this.viewModel.currentManga;
        // currentManga must be set; otherwise NullPointerException is thrown before either side
        // effect.
        if (manga == null) {
            Intrinsics.throwNpe();
        }
        int id = manga.getId();
        // Publishing happens before the sync call, so listeners see the change even if
        // setSingleFavorite throws.
        subject.onNext(new TaggedBoolean(id, bl));
        SyncCacheManager syncCacheManager = SyncCacheManager.INSTANCE;
        FavoriteSyncManager readingSyncer = SyncCacheManager.getReadingSyncer();
        Intrinsics.checkNotNullExpressionValue(bl, "favorite");
        readingSyncer.setSingleFavorite(bl.booleanValue(), this.mangaId);
    }

    FavoriteToggleHandler(MangaInfoViewModel mangaInfoViewModel, int n) {
        this.viewModel = mangaInfoViewModel;
        this.mangaId = n;
    }
}
