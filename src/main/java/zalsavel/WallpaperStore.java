/*
 * A wallpaper and pack storage contract, mostly reactive. Counts, versions, ids and lookups by
 * name or id are emitted as Observables. getAllIds, filterIds, removeWallpaperByName and
 * getStoreKey run directly instead. It also exposes change records and transaction lists from the
 * lib.parse types, sync toggling, and a pending-change check.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;

import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface WallpaperStore {
    Observable<Integer> countWallpapers();
    List<Integer> getAllIds();
    /**
     * Takes a list of ids and returns an id list directly.
     */
    List<Integer> filterIds(List<Integer> ids);
    Observable<Boolean> deleteWallpaper(int id);
    Observable<Wallpaper> getWallpaperByName(String name);
    void removeWallpaperByName(String format);
    Observable<Integer> getWallpaperId(Wallpaper wallpaper);

    Observable<Integer> getLatestVersion();
    Observable<Integer> getSyncVersion();
    String getStoreKey();
    /**
     * Items arrive as String-to-Object maps, so callers read values by key and cast them.
     */
    Observable<List<Map<String, Object>>> loadWallpaperMaps();
    Observable<Boolean> hasWallpaper(int mid);

    /**
     * getPackPage takes limit then offset, while getPackRange and getPackByRange take their first
     * int before limit.
     */
    Observable<WallpaperPack> getPackPage(final int limit, final int offset);
    Observable<WallpaperPack> getPackRange(final int a, final int limit);
    Observable<Boolean> setSyncEnabled(boolean syncConfig);

    Observable<Integer> getWallpaperCount();
    Observable<WallpaperPack> getPackByRange(final int a, final int limit);

    /**
     * Emits a PaymentTransaction without arguments; getWallpaperGroup below takes a String
     * instead.
     */
    Observable<PaymentTransaction> getWallpaperGroupDefault();

    Observable<Integer> countPendingPacks();
    Observable<Integer> getPackCount();

    /**
     * Emits a single WallpaperPack for a whole list of names.
     */
    Observable<WallpaperPack> getPacksByNames(List<String> format);
    Observable<RockChange> getLatestRockChange();

    /**
     * Three RockChange lookups differ only in their argument: a name, nothing, or an int.
     */
    Observable<RockChange> getRockChangeByName(String name);
    Observable<RockChange> getRockChange();
    Observable<RockChange> getRockChangeById(int mid);

    Observable<List<RockTransaction>> getRockTransactions();
    Observable<Integer> getWallpaperVersion(int mid);

    Observable<Boolean> hasPendingChanges();
    Observable<PaymentTransaction> getWallpaperGroup(final String limit);
    Observable<Boolean> saveWallpaper(final Wallpaper wallpaper);
}
