/*
 * Stateless singleton RxJava Consumer that passes each emitted Throwable to the Throwable overload
 * of BackgroundService.discardEvent; other argument types fail the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundErrorHandler implements Consumer {
	public static final BackgroundErrorHandler INSTANCE;

	static {
		INSTANCE = new BackgroundErrorHandler();
	}

	@Override
	public final void accept(Object arg) {
		BackgroundService.discardEvent(((Throwable)arg));
	}
}
