/*
 * Stateless RxJava Consumer, shared through INSTANCE, that passes each error to
 * RecentSourceDialog.onSourcesError without any dialog reference.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.source_bar.RecentSourceDialog;
import io.reactivex.functions.Consumer;

public final class RecentSourceErrorConsumer implements Consumer {
	public static final RecentSourceErrorConsumer INSTANCE = new RecentSourceErrorConsumer();

	@Override
	public final void accept(Object t) {
		RecentSourceDialog.onSourcesError((Throwable) t);
	}
}
