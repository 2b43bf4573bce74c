/*
 * Stateless predicate for a reactive filter that lets through only DownloadUpdate events whose
 * type is 1; a single shared instance serves every use.
 */
package com.zalsavel.mangarock.android.viewer;

import zalsavel.DownloadUpdate;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Predicate;

final class ViewerPresenter$10<T> implements Predicate {

	public static final ViewerPresenter$10 typeOneFilter = new ViewerPresenter$10<>();

	ViewerPresenter$10() {
	}

	@Override // zalsavel.Predicate
	public final boolean test(Object obj) {
		DownloadUpdate update = (DownloadUpdate) obj;
		Intrinsics.checkNotNullParameter(update, "it");
		return update.type == 1;
	}
}
