package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

/**
 * Stateless singleton that hands each Boolean to BackgroundService.discardOutcome. A null arg
 * throws on unboxing.
 */
public final class BooleanServiceConsumer implements Consumer {
	public static final BooleanServiceConsumer INSTANCE;

	static {
		INSTANCE = new BooleanServiceConsumer();
	}

	@Override
	public final void accept(Object arg) {
		BackgroundService.discardOutcome(((Boolean)arg).booleanValue());
	}
}
