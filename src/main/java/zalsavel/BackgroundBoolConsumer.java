/*
 * Stateless singleton RxJava Consumer that unboxes each emitted Boolean and hands it to
 * BackgroundService.discardStatus; any non-Boolean argument fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundBoolConsumer implements Consumer {
	public static final BackgroundBoolConsumer INSTANCE;

	static {
		INSTANCE = new BackgroundBoolConsumer();
	}

	@Override
	public final void accept(Object arg) {
		BackgroundService.discardStatus(((Boolean)arg).booleanValue());
	}
}
