/*
 * Consumer that ignores its argument and publishes a TaggedBoolean with the current manga's id and
 * a null flag on the shared int-value subject. This is the same event onFavoriteToggleFailed
 * sends.
 */
package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import zalsavel.BaseIntValue;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;
import zalsavel.RxSubjects;
import zalsavel.TaggedBoolean;

final class MangaEventPublisher<T> implements Consumer {
    final MangaInfoViewModel viewModel;

    @Override
    public final void accept(Object object) {
        RxSubjects rxSubjects = RxSubjects.INSTANCE;
        PublishSubject<BaseIntValue> subject = RxSubjects.getIntValueSubject();
        Manga manga = this.viewModel.currentManga;
        // Throws NullPointerException before publishing when no manga is loaded.
        if (manga == null) {
            Intrinsics.throwNpe();
        }
        int id = manga.getId();
        subject.onNext(new TaggedBoolean(id, null));
    }

    MangaEventPublisher(MangaInfoViewModel mangaInfoViewModel) {
        this.viewModel = mangaInfoViewModel;
    }
}
