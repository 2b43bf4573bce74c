/*
 * Stateless singleton RxJava Consumer that unboxes each emitted Boolean and hands it to the
 * boolean overload of BackgroundService.discardEvent; other types fail the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundStateConsumer implements Consumer {
	public static final BackgroundStateConsumer INSTANCE;

	static {
		INSTANCE = new BackgroundStateConsumer();
	}

	@Override
	public final void accept(Object arg) {
		BackgroundService.discardEvent(((Boolean)arg).booleanValue());
	}
}
