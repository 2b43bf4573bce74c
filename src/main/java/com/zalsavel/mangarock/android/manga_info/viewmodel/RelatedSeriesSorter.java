/*
 * Sorts a manga's related series in place by rank, highest first, and emits that same manga as a
 * one-item Observable, which fits a flatMap step. Each link's rank comes from applying the
 * constructor's converter to its linkUrl.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.Collections;
import java.util.Comparator;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import zalsavel.LinkInfo;
import io.reactivex.Observable;

public final class RelatedSeriesSorter<T, R> implements Function {
    final Function1 converter;

    @Override
    public final Object apply(Object obj) {
        Manga manga = (Manga) obj;
        // Higher ranked relation types come first
        Collections.sort(manga.getRelatedSeriesIds(), new Comparator<LinkInfo>() {
            @Override
            public final int compare(LinkInfo first, LinkInfo second) {
                int secondRank = ((Number) converter.invoke(second.linkUrl)).intValue();
                int firstRank = ((Number) converter.invoke(first.linkUrl)).intValue();
                // With RelationTypeRank ranks, first = sequel (4) and second = prequel (5) gives 5
                // - 4 = 1, so the prequel sorts ahead.
                return secondRank - firstRank;
            }
        });
        return Observable.just(manga);
    }

    public RelatedSeriesSorter(Function1 converter) {
        this.converter = converter;
    }
}
