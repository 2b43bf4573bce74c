package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;
import zalsavel.EmptyMarker;
import org.greenrobot.eventbus.EventBus;

final class EmptyMarkerPoster<T> implements Consumer {

	public static final EmptyMarkerPoster eventPoster = new EmptyMarkerPoster<>();

	EmptyMarkerPoster() {
	}

	/**
	 * Ignores the emitted value; each emission posts one new EmptyMarker on the default bus.
	 */
	@Override // zalsavel.Consumer2
	public final void accept(Object obj) {
		EventBus.getDefault().post(new EmptyMarker());
	}
}
