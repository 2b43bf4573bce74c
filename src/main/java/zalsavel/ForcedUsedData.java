package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of scanning the favorites: series ids (mangaIds), the matching mangas (mangas)
 * and the number of rows whose source passed the filter (matchCount).
 */
public final class ForcedUsedData {

    public List<Integer> mangaIds;
    public List<Manga> mangas;
    public int matchCount;

    public ForcedUsedData(List<Integer> mangaIds, List<Manga> mangas, int matchCount) {
        this.mangaIds = mangaIds;
        this.mangas = mangas;
        this.matchCount = matchCount;
    }


    /**
     * Returns the local ids of mangas, not the series ids held in mangaIds; built fresh on each
     * call and empty when mangas is empty.
     */
    public final List<Integer> getMangaIds() {
        List<Integer> ids = new ArrayList<>();
        for (Manga m : mangas) {
            ids.add(m.getId());
        }
        return ids;
    }
}
