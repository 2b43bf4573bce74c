/*
 * Stateless singleton RxJava Consumer that unboxes each emitted Boolean and hands it to
 * BackgroundService.discardAck; any non-Boolean argument fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundToggleConsumer implements Consumer {
	public static final BackgroundToggleConsumer INSTANCE;

	static {
		INSTANCE = new BackgroundToggleConsumer();
	}

	@Override
	public final void accept(Object arg) {
		BackgroundService.discardAck(((Boolean)arg).booleanValue());
	}
}
