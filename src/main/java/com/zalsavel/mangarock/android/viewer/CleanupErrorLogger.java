package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class CleanupErrorLogger<T> implements Consumer {

	public static final CleanupErrorLogger cleanupErrorLogger = new CleanupErrorLogger<>();

	CleanupErrorLogger() {
	}

	/**
	 * Logs only a fixed warning; the error's own details are discarded.
	 */
	@Override // zalsavel.Consumer2
	public final void accept(Object obj) {
		ViewerPresenter.getClassLogger().warn("Clean up download task failed", new Object[0]);
	}
}
