package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

/**
 * Stateless error consumer shared by every caller; it logs the message and swallows the error.
 */
final class DetectWebtoonErrorLogger<T> implements Consumer {

	public static final DetectWebtoonErrorLogger errorLogger = new DetectWebtoonErrorLogger<>();

	DetectWebtoonErrorLogger() {
	}

	@Override // zalsavel.Consumer2
	public final void accept(Object it) {
		Throwable e = (Throwable) it;
		ViewerPresenter.getClassLogger().error(e, "detectWebtoon exception " + e.getMessage(), new Object[0]);
	}
}
