/*
 * Exposes the manga's extra map as a map from string to string. The double cast is unchecked, so
 * the entries are not verified to be strings at this point.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MangaExtras extends MangaBase {
    public Map<String, String> extras;
    
    public MangaExtras(Manga manga) {
        super(manga);
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        extras = (Map<String, String>) (Map) manga.getExtra();
    }
}
