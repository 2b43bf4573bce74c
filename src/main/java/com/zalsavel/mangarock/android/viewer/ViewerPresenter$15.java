/*
 * Stateless predicate that passes only DownloadUpdate events of type 1 and rejects a null event
 * with an exception; a single shared instance is used.
 */
package com.zalsavel.mangarock.android.viewer;

import zalsavel.DownloadUpdate;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Predicate;

final class ViewerPresenter$15<T> implements Predicate {

	public static final ViewerPresenter$15 eventTypeFilter = new ViewerPresenter$15<>();

	ViewerPresenter$15() {
	}

	@Override // zalsavel.Predicate
	public final boolean test(Object obj) {
		DownloadUpdate event = (DownloadUpdate) obj;
		Intrinsics.checkNotNullParameter(event, "event");
		return event.type == 1;
	}
}
