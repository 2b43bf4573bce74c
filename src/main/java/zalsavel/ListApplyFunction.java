/*
 * Rx mapping step: given the freshly loaded manga list, it delegates to a static MangaAdListLoader
 * method together with the owner and the list captured at construction, and returns the resulting
 * AdMangaEntry list.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

final class ListApplyFunction implements Function<List<? extends BaseManga>, List<AdMangaEntry>> {
    private final MangaAdListLoader owner;
    private final List list;

    public ListApplyFunction(MangaAdListLoader owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final List<AdMangaEntry> apply(List<? extends BaseManga> loaded) {
        return MangaAdListLoader.access$5100(this.owner, list, loaded);
    }
}
