/*
 * A RecentPresenter whose source is the cache repository's recent cursor, reached through the
 * app-wide component holder and opened for the title the view reports.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;

import io.reactivex.Observable;
import java.util.Collections;
import java.util.List;

public final class RecentCursorPresenter extends RecentPresenter {
	public RecentCursorPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> view, NativeAdHandler nativeAdHandler) {
		super(view, nativeAdHandler);
	}

	@Override
	public final Observable<ChapterListResponse> fetchSource() {
		// getView must return a SponsoredAdContract.TitleProvider, otherwise the cast throws.
		Observable source = AppComponentHolder.instance.appInjector.getAppRepositoryManager().cacheRepository.openRecentCursor(((SponsoredAdContract.TitleProvider) getView()).getTitle());
		RecentCursorMapper2 mapper = new RecentCursorMapper2(this);
		// Each emitted cursor becomes one response wrapping a single paged list.
		// Apply the global assembly hook when one is installed
		return source.map(mapper);
	}

	@Override
	public final Observable<List<ItemWrapper>> fetchExtras(List<SlotCollection> list) {
		return null;
	}

	/**
	 * Static so the mapper can call it; it reuses the presenter's cursorMapper and reloader, so
	 * the paged list reads rows and reloads through the presenter's own objects.
	 */
	static ChapterListResponse toChapterList(RecentCursorPresenter owner, Cursor cursor) {
		RecentCursorMapper cursorMapper = owner.cursorMapper;
		CursorPagedList.Reloader paging = owner.reloader;
		List list = Collections.singletonList(new CursorPagedList<>(cursor, cursorMapper, paging));
		return new ChapterListResponse(list);
	}
}
