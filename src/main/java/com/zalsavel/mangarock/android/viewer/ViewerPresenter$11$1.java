package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;
import zalsavel.EmptyMarker;
import org.greenrobot.eventbus.EventBus;

final class ViewerPresenter$11$1<T> implements Consumer {

	public static final ViewerPresenter$11$1 eventPoster = new ViewerPresenter$11$1<>();

	ViewerPresenter$11$1() {
	}

	/**
	 * Ignores the emitted value; each emission posts one new EmptyMarker on the default bus.
	 */
	@Override // zalsavel.Consumer2
	public final void accept(Object obj) {
		EventBus.getDefault().post(new EmptyMarker());
	}
}
