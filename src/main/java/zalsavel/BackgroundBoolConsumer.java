package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;

/**
 * Stateless singleton passing each Boolean to BackgroundService.discardStatus. A null argument
 * throws on unboxing.
 */
public final class BackgroundBoolConsumer implements Consumer2 {
	public static final BackgroundBoolConsumer INSTANCE;

	static {
		INSTANCE = new BackgroundBoolConsumer();
	}

	@Override
	public final void accept(Object arg) {
		BackgroundService.discardStatus(((Boolean)arg).booleanValue());
	}
}
