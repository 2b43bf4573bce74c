package zalsavel;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

import java.util.List;

public interface TargetedListSource {
    Observable2<List<String>> getTitleNames();

    /**
     * Despite its name this emits BannerAction lists, not TargetedManga lists.
     */
    Observable2<List<BannerAction>> getMangas(boolean isOnlyDownloaded);

    Observable2<List<TargetedManga>> getTargetedMangas(boolean isOnlyDownloaded, boolean paged);

    Observable2<List<TargetedCollection>> getTargetedCollections(boolean includeRecent);
}
