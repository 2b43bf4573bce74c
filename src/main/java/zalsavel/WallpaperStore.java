package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;

import java.util.List;
import java.util.Map;

/**
 * getAllIds, filterIds, removeWallpaperByName and getStoreKey return directly; every other method
 * here delivers through Observable2.
 */
public interface WallpaperStore {
    Observable2<Integer> countWallpapers();
    List<Integer> getAllIds();
    List<Integer> filterIds(List<Integer> ids);
    Observable2<Boolean> deleteWallpaper(int id);
    Observable2<Wallpaper> getWallpaperByName(String name);
    void removeWallpaperByName(String format);
    Observable2<Integer> getWallpaperId(Wallpaper wallpaper);

    Observable2<Integer> getLatestVersion();
    Observable2<Integer> getSyncVersion();
    String getStoreKey();
    Observable2<List<Map<String, Object>>> loadWallpaperMaps();
    Observable2<Boolean> hasWallpaper(int mid);

    /**
     * getPackPage takes limit, then offset, while getPackRange and getPackByRange take an int
     * named a, then limit.
     */
    Observable2<WallpaperPack> getPackPage(final int limit, final int offset);
    Observable2<WallpaperPack> getPackRange(final int a, final int limit);
    Observable2<Boolean> setSyncEnabled(boolean syncConfig);

    Observable2<Integer> getWallpaperCount();
    Observable2<WallpaperPack> getPackByRange(final int a, final int limit);

    /**
     * Both group lookups return a PaymentTransaction: this one takes no argument, the other a
     * String.
     */
    Observable2<PaymentTransaction> getWallpaperGroupDefault();

    Observable2<Integer> countPendingPacks();
    Observable2<Integer> countPacks();

    Observable2<WallpaperPack> getPacksByNames(List<String> format);
    Observable2<RockChange> getLatestRockChange();

    Observable2<RockChange> getRockChangeByName(String name);
    Observable2<RockChange> getRockChange();
    Observable2<RockChange> getRockChangeById(int mid);

    Observable2<List<RockTransaction>> getRockTransactions();
    Observable2<Integer> getWallpaperVersion(int mid);

    Observable2<Boolean> hasPendingChanges();
    Observable2<PaymentTransaction> getWallpaperGroup(final String limit);
    Observable2<Boolean> saveWallpaper(final Wallpaper wallpaper);
}
