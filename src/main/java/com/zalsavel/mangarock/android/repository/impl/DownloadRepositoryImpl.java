/*
 * Serves download queries over the download DAO as RxJava Observables, with static helpers that
 * take the repository as self and do the database work. init injects the user settings and sets
 * the DAO, and initData refreshes the DAO; both must happen before any helper runs. setFlag picks
 * its source from the boolean: true maps the manga looked up by id through DownloadMangaMapper,
 * false runs DownloadCountCall. Both results then pass through DownloadCursorMapper.
 */
package com.zalsavel.mangarock.android.repository.impl;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import zalsavel.AppComponentHolder2;
import zalsavel.BasePresenter;
import zalsavel.DownloadByIdCall;
import zalsavel.DownloadByIndexCall;
import zalsavel.DownloadCountCall;
import zalsavel.DownloadCursorMapper;
import zalsavel.DownloadDao;
import zalsavel.DownloadMangaMapper;
import zalsavel.CursorQueryApi;
import zalsavel.RecordMarkerJ;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;
import zalsavel.ServiceFacade;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.BaseComponent;

public class DownloadRepositoryImpl extends BasePresenter<BaseComponent> implements CursorQueryApi {

    /**
     * Injected in init; queryDownloads reads its two sort and grouping flags on each call.
     */
    @Inject
    public RecordMarkerJ mUserSettings;

    private ServiceFacade requestDatabase;
    /**
     * Set in init and again in initData; all static helpers dereference it through self.
     */
    private DownloadDao downloadDao;

    public DownloadRepositoryImpl(BaseComponent service) {
        super(service);
    }
    

    @Override
    public final void init() {
    	AppComponentHolder2.instance.appInjector.inject(this);
    	this.requestDatabase = ServiceFacade.getInstance();
		super.initData();
		this.downloadDao = ServiceFacade.getDownloadCache();
    }
    
    @Override
    public final void initData() {
    	super.initData();
    	downloadDao = ServiceFacade.getDownloadCache();
    }

	@Override
	public final Observable<Boolean> isFlagged(int chapterId) {
		return Observable.fromCallable(new DownloadByIndexCall(this, chapterId));
	}

	@Deprecated
	@Override
	public final Observable<Cursor> openCursorByName(String s) {
		// The argument is ignored and DownloadByIdCall always receives null.
		return Observable.fromCallable(new DownloadByIdCall(this, null));
	}

	@Override
	public final Observable<Integer> setFlag(int id, boolean value) {
		// Raw Observable types let the two differently typed sources share one variable before the
		// shared mapper is applied.
		final Observable source = value ?
			openCursor(id) : Observable.fromCallable(new DownloadCountCall(this, id));

		DownloadCursorMapper mapper = DownloadCursorMapper.INSTANCE;
		return source.map(mapper);
	}

	@Override
	public final Observable<Cursor> openCursor(int filterId) {
		Observable source = AppRepositoryManager.getInstance(service).mangaRepository.getMangaById(filterId);
		DownloadMangaMapper mapper = new DownloadMangaMapper(this, filterId);
		// The manga Observable comes from the shared repository manager; each emitted value is
		// turned into a cursor by a mapper bound to this instance and filterId.
		return source.map(mapper);
	}


	public static Boolean hasDownloads(DownloadRepositoryImpl self, int mangaId) {
		// Wraps the id in a one-element list to reuse the DAO's list query; a null or empty result
		// means false.
		final List<Integer> mangaIds = Collections.singletonList(mangaId);

		final Collection<?> tasks = self.downloadDao.getMangaIdsIn(mangaIds);
		return tasks != null && !tasks.isEmpty();
	}



	public static Cursor queryDownloads(DownloadRepositoryImpl self, String filter) {
    	// Sort mode 1 means latest-read order and 0 the default; the grouping flag is passed
    	// through as read.
    	int sortBy = self.mUserSettings.getBoolean("downloaded-sort-by-latest-read") ? 1 : 0;
		return self.downloadDao.queryMangaDownloadList(sortBy, self.mUserSettings.getBoolean("downloaded-group-by-sources"), filter);
	}

	public static Integer countRows(Cursor cursor) {
		try {
			// Any Throwable from counting is rethrown unchanged through sneakyThrow, so checked
			// exceptions escape a method without a throws clause.
			return countAndClose(cursor);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static Cursor queryByIndex(DownloadRepositoryImpl self, int chapterId) {
		return self.downloadDao.queryChapterDownloadStates(chapterId);
	}

	public static Cursor queryByIndexForManga(DownloadRepositoryImpl self, int chapterId, Manga manga) {
		// The manga argument is ignored; the query is identical to queryByIndex.
		return self.downloadDao.queryChapterDownloadStates(chapterId);
	}

	/**
	 * A null cursor counts as 0, and a non-null cursor is closed in the finally block even when
	 * getCount throws, so it cannot be reused afterwards.
	 */
	private static Integer countAndClose(Cursor cursor) throws Exception {
		try {
			if (cursor == null) {
				return 0;
			}
			return cursor.getCount();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}
}
