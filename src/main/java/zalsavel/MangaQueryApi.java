/*
 * A single reactive query returning manga groups for a tag string and an int array.
 */
package zalsavel;

import io.reactivex.Observable;
import java.util.List;

public interface MangaQueryApi {
    Observable<List<MangaGroup>> queryByTags(final String tag, final int[] ids);
}
