/*
 * Consumer that ignores the value it receives and publishes an IntValueA carrying the id of the
 * manga fixed at construction on the shared int-value subject.
 */
package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.functions.Consumer;
import zalsavel.IntValueA;
import zalsavel.RxSubjects;

final class MangaIdPublisher<T> implements Consumer {
    final Manga manga;

    @Override
    public final void accept(Object object) {
        RxSubjects rxSubjects = RxSubjects.INSTANCE;
        RxSubjects.getIntValueSubject().onNext(new IntValueA(this.manga.getId()));
    }

    MangaIdPublisher(Manga manga) {
        this.manga = manga;
    }
}
