/*
 * Declares sources of targeted content, each returned as an RxJava Observable of a list: title
 * names, BannerAction entries, targeted mangas (both filtered by a downloaded-only flag), and
 * targeted collections.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

import io.reactivex.Observable;
import java.util.List;

public interface TargetedListSource {
    Observable<List<String>> getTitleNames();

    Observable<List<BannerAction>> getMangas(boolean isOnlyDownloaded);

    Observable<List<TargetedManga>> getTargetedMangas(boolean isOnlyDownloaded, boolean paged);

    Observable<List<TargetedCollection>> getTargetedCollections(boolean includeRecent);
}
