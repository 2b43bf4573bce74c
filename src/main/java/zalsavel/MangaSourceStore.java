package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.List;
import java.util.Map;

public interface MangaSourceStore {
    Observable2<String> getSourceLabel(int mid);
    Observable2<MangaSource> loadSource(int mid);
    Observable2<Map<String, List<MangaSource>>> getSourcesGrouped(String language);
    Observable2<List<MangaSource>> getSourcesByLanguage(String language);

    Observable2<List<MangaSource>> getSourcesByName(String name);
    Observable2<List<MangaSource>> loadSourcesByLanguage(String language);
    Observable2<MangaSource> getDefaultSource();
    /**
     * The only method here that returns directly rather than through Observable2.
     */
    MangaSource getSource(int arg);

    /**
     * enableSource and disableSource share one signature, so swapping them still compiles; check
     * which one is called.
     */
    Observable2<Boolean> enableSource(int mid, int arg, List<String> list);
    Observable2<Boolean> disableSource(int mid, int arg, List<String> list);

    Observable2<String> getSourceNames(int[] sourceIds, String mid);
}
