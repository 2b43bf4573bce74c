/*
 * Combining function, shared as INSTANCE, that requires all three inputs to be non-null and
 * returns only the manga. The cursor and boolean inputs only gate when a result is produced.
 */
package com.zalsavel.mangarock.android.manga_info;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class MangaCombiner<T1, T2, T3, R> implements Function3 {
    public static final MangaCombiner INSTANCE = new MangaCombiner();

    @Override
    public final Object apply(Object object, Object object2, Object object3) {
        Cursor cursor = (Cursor)object;
        Boolean bl = (Boolean)object2;
        Manga manga = (Manga)object3;
        // A null in any position throws NullPointerException from these checks.
        Intrinsics.checkNotNullParameter(cursor, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bl, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(manga, "item");
        return manga;
    }
}
