package com.zalsavel.mangarock.android.viewer;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Predicate;
import zalsavel.Chapter2;

/**
 * Matches the reader chapter whose id equals the captured chapter id; chapters are compared by id
 * only.
 */
final class ChapterIdFilter<T> implements Predicate {
	final /* synthetic */ int $chapterId;

	ChapterIdFilter(int i) {
		this.$chapterId = i;
	}

	@Override // zalsavel.Predicate
	public final boolean test(Object obj) {
		Chapter2 readerChapter = (Chapter2) obj;
		Intrinsics.checkNotNullParameter(readerChapter, "x");
		return readerChapter.id == this.$chapterId;
	}
}
