/*
 * Serializable base holding one Manga, null-checked in the constructor and kept in a final field
 * for subclasses.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public abstract class MangaBase implements Serializable {
    public final Manga manga;

    public MangaBase(Manga manga) {
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        this.manga = manga;
    }
}
