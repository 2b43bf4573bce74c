/*
 * Plain data holder: a Manga list, a boolean flag and a long timestamp.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.List;

public final class MangaListHolder {
    public List<Manga> mangas;
    public boolean hasMore;
    public long timestamp;
}
