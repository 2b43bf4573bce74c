/*
 * Function, shared as INSTANCE, that stores a non-null source in the CategoryFilterManager
 * singleton and always returns TRUE, so a source switch can continue in a chain as a boolean.
 */
package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.CategoryFilterManager;

final class SourceSetter<T, R> implements Function {
    public static final SourceSetter INSTANCE = new SourceSetter();

    @Override
    public final Object apply(Object object) {
        MangaSource mangaSource = (MangaSource)object;
        Intrinsics.checkNotNullParameter(mangaSource, "source");
        CategoryFilterManager sourcePreferences = CategoryFilterManager.getInstance();
        // The store is a side effect of every apply, repeated on each emission.
        sourcePreferences.setSource(mangaSource);
        return Boolean.TRUE;
    }
}
