/*
 * Lazily created shared cache service. It reads every MangaSource row through the ORMLite DAO of
 * the inherited dbHelper and returns the rows keyed by id.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MangaSourceCache extends OrmliteCacheServiceImpl implements MangaSourceProvider {
    private static MangaSourceCache instance;

    /**
     * Synchronized so that the first concurrent callers share one instance.
     */
    public static synchronized MangaSourceCache getSourceCache() {
        if (instance == null) {
            instance = new MangaSourceCache();
        }
        return instance;
    }

    @Override
    public final Map<Integer, MangaSource> getSourceMap() {
        Map<Integer, MangaSource> hashMap;
        List<MangaSource> queryForAll;
        hashMap = new HashMap<>();
        try {
            queryForAll = this.dbHelper.getDao(MangaSource.class).queryForAll();
            if (queryForAll != null) {
                for (MangaSource mangaSource : queryForAll) {
                    // Rows with the same id overwrite each other, so the last one read wins.
                    hashMap.put(Integer.valueOf(mangaSource.getId()), mangaSource);
                }
            }
        } catch (SQLException e) {
            // On SQLException the stack trace is printed and the map comes back empty, because
            // puts happen only after queryForAll succeeds.
            e.printStackTrace();
        }
        return hashMap;
    }
}
