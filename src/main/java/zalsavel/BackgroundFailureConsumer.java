/*
 * Stateless singleton RxJava Consumer that passes each emitted Throwable to
 * BackgroundService.discardToken; any argument that is not a Throwable fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundFailureConsumer implements Consumer {
	public static final BackgroundFailureConsumer INSTANCE;

	static {
		INSTANCE = new BackgroundFailureConsumer();
	}

	@Override
	public final void accept(Object arg) {
		BackgroundService.discardToken(((Throwable)arg));
	}
}
