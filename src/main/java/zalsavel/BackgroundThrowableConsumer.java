/*
 * Stateless singleton RxJava Consumer that passes each emitted Throwable to the Throwable overload
 * of BackgroundService.discardEvent; other types fail the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundThrowableConsumer implements Consumer {
	public static final BackgroundThrowableConsumer INSTANCE;

	static {
		INSTANCE = new BackgroundThrowableConsumer();
	}

	@Override
	public final void accept(Object arg) {
		BackgroundService.discardEvent(((Throwable)arg));
	}
}
