/*
 * Stateless singleton RxJava Consumer that passes each emitted Throwable to
 * BackgroundService.discardMarker; any argument that is not a Throwable fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundErrorConsumer implements Consumer {
	public static final BackgroundErrorConsumer INSTANCE;

	static {
		INSTANCE = new BackgroundErrorConsumer();
	}

	@Override
	public final void accept(Object arg) {
		BackgroundService.discardMarker(((Throwable)arg));
	}
}
