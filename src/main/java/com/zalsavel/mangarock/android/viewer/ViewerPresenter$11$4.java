package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class ViewerPresenter$11$4<T> implements Consumer {

	public static final ViewerPresenter$11$4 cleanupErrorLogger = new ViewerPresenter$11$4<>();

	ViewerPresenter$11$4() {
	}

	/**
	 * Logs only a fixed warning; the error's own details are discarded.
	 */
	@Override // zalsavel.Consumer2
	public final void accept(Object obj) {
		ViewerPresenter.getClassLogger().warn("Clean up download task failed", new Object[0]);
	}
}
