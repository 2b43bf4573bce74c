/*
 * RxJava Consumer that hands each emitted List, together with the stored dialog, to
 * RecentSourceDialog.bindSources.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.source_bar.RecentSourceDialog;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class RecentSourceListConsumer implements Consumer {
	private final RecentSourceDialog dialog;

	public RecentSourceListConsumer(RecentSourceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void accept(Object t) {
		RecentSourceDialog.bindSources(dialog, (List) t);
	}
}
