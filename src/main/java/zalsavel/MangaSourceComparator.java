/*
 * Stateless Comparator that orders two MangaSource objects by delegating to
 * MangaSourceRepositoryImpl.compareByLastSelected. A single shared INSTANCE is enough.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.repository.impl.MangaSourceRepositoryImpl;

import java.util.Comparator;

public final class MangaSourceComparator implements Comparator {

    public static final MangaSourceComparator INSTANCE = new MangaSourceComparator();

    /**
     * Elements that are not MangaSource throw ClassCastException at the casts.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return MangaSourceRepositoryImpl.compareByLastSelected((MangaSource) obj, (MangaSource) obj2);
    }
}
