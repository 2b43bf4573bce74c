/*
 * Contract between a list screen and its presenter. The view shows loading, error, empty state and
 * adapter data, and reports span and version values. The presenter drives load, refresh, rebuild
 * and the lifecycle.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public interface PresenterContract {

	interface PresenterView<T> {

		T getPresenter();

		void replaceData(AdapterContext batch);

		void appendData(AdapterContext batch);

		void appendExtra(ItemWrapper item);

		void showError(Throwable e);

		void setLoading(boolean show);

		View createLoadingView(ViewGroup parent);

		View createEmptyView(ViewGroup parent);

		View createFooterView(FrameLayout parent);

		int getLoadState();

		String getString(int stringId);

		String getString(int stringId, Object... args);

		int getSpanCount(int viewType);

		int getSpanSize(int viewType);

		int getErrorViewId();

		int getEmptyViewId();

		void showEmpty();

		AbstractMasterAdapter getDataAdapter();

		int getPageSize();

		/**
		 * BasePresenter3 compares this with its cached value in start to decide whether to
		 * rebuild.
		 */
		int getVersion();

		void setRefreshing(boolean refreshing);
	}

	interface Presenter {

		PresenterView<Presenter> getView();

		void load(boolean show);

		void start();

		void onDestroy();

		void refresh(boolean main);

		void rebuild();
	}
}
