/*
 * Keeps references to the manga's artwork and snapshot URL lists, taken at construction, and joins
 * them on request.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MangaImageUrls extends MangaBase {
    private List<String> artworkUrls;
    private List<String> snapshotUrls;
    
    /**
     * Builds a new list with artwork URLs first, then snapshot URLs. A null list is skipped, so
     * two null lists give an empty result. For example, 2 artwork and 3 snapshot URLs give 5
     * entries in that order.
     */
    public final List<String> getAllImageUrls() {
        List<String> source = new ArrayList<>();
        if (artworkUrls != null) {
            List<String> list = artworkUrls;
            if (list == null) {
                Intrinsics.throwNpe();
            }
            source.addAll(list);
        }
        if (snapshotUrls != null) {
            List<String> list = snapshotUrls;
            if (list == null) {
                Intrinsics.throwNpe();
            }
            source.addAll(list);
        }
        return source;
    }
    
    public MangaImageUrls(Manga manga) {
        super(manga);
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        artworkUrls = manga.getArtworkUrls();
        snapshotUrls = manga.getSnapshotUrls();
    }
}
