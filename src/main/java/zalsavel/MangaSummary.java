package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import kotlin.jvm.internal.Intrinsics;

public final class MangaSummary extends MangaBase {
    public int mangaId;
    private String mangaOid;
    public MangaSource source;
    public boolean direction;
    
    /**
     * id, oid and source are read once here, so later changes to the manga are not picked up.
     */
    public MangaSummary(Manga manga) {
        super(manga);
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        mangaId = manga.getId();
        mangaOid = manga.getOid();
        source = manga.getSource();
    }
}
