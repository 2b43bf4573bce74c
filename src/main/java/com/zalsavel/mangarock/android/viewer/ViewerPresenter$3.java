/*
 * Error consumer that reads the throwable's message and discards it, so errors end the stream
 * silently.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class ViewerPresenter$3<T> implements Consumer {

	public static final ViewerPresenter$3 errorIgnorer = new ViewerPresenter$3<>();

	ViewerPresenter$3() {
	}

	@Override // zalsavel.Consumer2
	public final void accept(Object it) {
		((Throwable) it).getMessage();
	}
}
