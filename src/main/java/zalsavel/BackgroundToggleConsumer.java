package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;

/**
 * Stateless singleton passing each Boolean to BackgroundService.discardAck. A null argument throws
 * on unboxing.
 */
public final class BackgroundToggleConsumer implements Consumer2 {
	public static final BackgroundToggleConsumer INSTANCE;

	static {
		INSTANCE = new BackgroundToggleConsumer();
	}

	@Override
	public final void accept(Object arg) {
		BackgroundService.discardAck(((Boolean)arg).booleanValue());
	}
}
