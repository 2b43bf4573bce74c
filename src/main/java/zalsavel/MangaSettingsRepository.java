/*
 * Stores settings for each manga in two places: the download cache fetched in init, which holds a
 * serialized settings string for each manga, and model, which holds the webtoon flag. Each
 * Observable method wraps a Callable, so nothing runs until subscription, and some of those
 * Callables call getSpecificDataMap, model or the database field directly. database is set only in
 * init, so init must run before any method that reads it.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.MangaSettings;
import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import io.reactivex.Observable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MangaSettingsRepository extends BasePresenter<BaseComponent> implements MangaSpecificDataStore {
    /**
     * Package-private so the settings Callables in this package can write through it directly.
     */
    DownloadDao database;
    private Logger logger = Logger.createLogger().tag("MangaSettingsRepositoryImpl").reset();

    public MangaSettingsRepository(BaseComponent repositoryService) {
        super(repositoryService);
    }

    @Override
    protected final void init() {
        initData();
        ServiceFacade.getInstance();
        this.database = ServiceFacade.getDownloadCache();
    }

    @Override
    public final Observable<Integer> getSpecificCount(int mangaId) {
        // Emits the stored webtoon value, or -1 when none exists, and runs the lookup again on
        // each subscription.
        return Observable.fromCallable(new MangaSettingsCallable(this, mangaId));
    }

    @Override
    public final Observable<Boolean> setSpecificFlag(int mangaId, boolean flag) {
        return Observable.fromCallable(new TaskQueueFlagCall(this, mangaId, flag));
    }

    @Override
    public final Observable<Boolean> saveSpecificData(int mangaId, MangaSpecificData specificData) {
        // Emits TRUE once updateSettings returns with the data's toString form.
        return Observable.fromCallable(new MangaSpecificDataCallable(this, mangaId, specificData));
    }

    @Override
    public final Observable<MangaSpecificData> loadSpecificData(int mangaId) {
        return Observable.fromCallable(new TaskQueueCall(this, mangaId));
    }

    @Override
    public final Observable<Map<Integer, MangaSpecificData>> loadSpecificDataMap(List<Integer> list) {
        // Ids with no stored row are simply missing from the emitted map.
        return Observable.fromCallable(new MangaSpecificMapCallable(this, list));
    }

    @Override
    public final boolean hasSpecificData(int mangaId) {
        // The result is the auto-delete-chapter value of getSpecificData, which for a manga with
        // no row comes from a default MangaSpecificData.
        return this.getSpecificData(mangaId).isAutoDeleteChapter();
    }

    @Override
    public final MangaSpecificData getSpecificData(int mangaId) {
        // Only the first row is read; any later rows for the same id are ignored.
        Cursor settingsCursor = this.database.querySettings(mangaId);
        MangaSpecificData mangaSpecificData;
        if (settingsCursor.moveToFirst()) {
            String string = settingsCursor.getString(settingsCursor.getColumnIndex("Settings"));
            settingsCursor.close();
            mangaSpecificData = new MangaSpecificData.Builder().fromGson(string).build();
        } else {
            settingsCursor.close();
            // With no row, a default object is returned instead of null, so callers need no null
            // check.
            mangaSpecificData = new MangaSpecificData();
        }
        return mangaSpecificData;
    }

    @Override
    public final Map<Integer, MangaSpecificData> getSpecificDataMap(List<Integer> ids) {
        // This map is returned even after a failure, so an error at the third row yields a map
        // holding only the first two.
        Map hashMap = new HashMap();
        Cursor queryByIds = null;
        try {
            queryByIds = this.database.querySettingsByMangaIds(ids);
            // On an empty cursor isAfterLast is already true, so the loop body never runs and the
            // map stays empty.
            for (queryByIds.moveToFirst(); !queryByIds.isAfterLast(); queryByIds.moveToNext()) {
                String string = queryByIds.getString(queryByIds.getColumnIndex("Settings"));
                // A repeated MangaId overwrites the earlier entry, so the last row read for that
                // id wins.
                hashMap.put(Integer.valueOf(queryByIds.getInt(queryByIds.getColumnIndex("MangaId"))), new MangaSpecificData.Builder().fromGson(string).build());
            }
        } catch (Exception e) {
            // Any exception, including one from parsing in fromGson, is logged here and not
            // rethrown.
            this.logger.wtf("Error when get specific data from database", new Object[0]);
        } finally {
            // Still null if querySettingsByMangaIds itself threw.
            if (queryByIds != null) {
                queryByIds.close();
            }
        }
        return hashMap;
    }

    // Stores the webtoon flag of a manga as 1 or 0.
    static Boolean saveWebtoonSetting(MangaSettingsRepository repository, int id, boolean webtoon) {
        MangaSettings settings = new MangaSettings();
        settings.id = id;
        settings.webtton = webtoon ? 1 : 0;
        repository.model.createOrUpdate(settings);
        // Always TRUE; a failed write can only show up as an exception from createOrUpdate.
        return Boolean.TRUE;
    }
}
