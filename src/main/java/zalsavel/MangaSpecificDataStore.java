package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import java.util.List;
import java.util.Map;

/**
 * Most lookups come in pairs: an Observable2 version and a plain version that returns directly.
 */
public interface MangaSpecificDataStore {
    Observable2<MangaSpecificData> loadSpecificData(int info);
    MangaSpecificData getSpecificData(int info);

    Observable2<Map<Integer, MangaSpecificData>> loadSpecificDataMap(List<Integer> maps);
    Map<Integer, MangaSpecificData> getSpecificDataMap(List<Integer> maps);

    Observable2<Integer> getSpecificCount(int info);
    Observable2<Boolean> setSpecificFlag(int info, boolean flag);
    Observable2<Boolean> saveSpecificData(int info, MangaSpecificData data);

    /**
     * This is a plain boolean check, not routed through Observable2.
     */
    boolean hasSpecificData(int info);
}
