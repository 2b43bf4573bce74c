/*
 * A batch of manga with a timestamp; hasMore starts false until set.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.List;

public final class MangaListResult {
    public List<Manga> mangas;
    public long timestamp;
    public boolean hasMore = false;
}
