/*
 * Splits the mangas loaded for onChaptersAdded into a Pair: first holds those whose source id is
 * 71, second holds all others, and each keeps input order. For example, [A(71), B(3), C(71)] gives
 * ([A, C], [B]). The single-item Observable lets flatMap pass the pair on to batch creation.
 */
package zalsavel;

import android.util.Pair;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class FavoritePartitioner<T, R> implements Function {
    public static final FavoritePartitioner INSTANCE = new FavoritePartitioner<>();

    @Override
    public final Object apply(final Object o) {
        final List mangaList = (List) o;
        Intrinsics.checkParameterIsNotNull(mangaList, "mangaList");
        final List list = new ArrayList();
        final List list2 = new ArrayList();
        for (final Object next : mangaList) {
            final Manga manga = (Manga) next;
            // A manga with a null source fails this check, and the exception errors the stream
            // inside flatMap.
            Intrinsics.checkExpressionValueIsNotNull(manga.getSource(), "input.source");
            if (manga.getSource().getId() == 71) {
                list.add(manga);
            } else {
                list2.add(manga);
            }
        }

        final Observable result = Observable.just(new Pair<>(list, list2));
        return result;
    }
}
