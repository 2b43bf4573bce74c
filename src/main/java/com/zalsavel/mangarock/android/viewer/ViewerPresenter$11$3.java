/*
 * Given the manga's loaded settings, emits each chapter id collected by $11 and flattens the
 * per-chapter release observables built by $11$3$4 into one stream.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import java.util.ArrayList;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;

final class ViewerPresenter$11$3<T, R> implements Function {
	final /* synthetic */ ArrayList $list;
	final /* synthetic */ ViewerPresenter$11 this$0;

	ViewerPresenter$11$3(ViewerPresenter$11 outer, ArrayList arrayList) {
		this.this$0 = outer;
		this.$list = arrayList;
	}

	@Override // zalsavel.Function2
	public final Object apply(Object obj) {
		MangaSpecificData mangaSpecificData = (MangaSpecificData) obj;
		Intrinsics.checkNotNullParameter(mangaSpecificData, "data");
		// Concurrency is Integer.MAX_VALUE, so every chapter release may be subscribed at once; an
		// empty id list completes without releasing anything.
		return Observable.fromIterable((Iterable) this.$list).flatMap((Function) new ViewerPresenter$11$3$4(this, mangaSpecificData), false, Integer.MAX_VALUE, Observable.bufferSize());
	}
}
