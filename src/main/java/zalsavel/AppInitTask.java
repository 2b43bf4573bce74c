/*
 * Callable that initializes the Bootstrap singleton with the captured Context when run, returning
 * null.
 */
package zalsavel;

import android.content.Context;

import java.util.concurrent.Callable;

final class AppInitTask implements Callable {

	private final Context context;

	AppInitTask(Context context) {
		this.context = context;
	}

	@Override
	public final Object call() throws Exception {

		Bootstrap.getInstance().init(context);

		return null;
	}
}
