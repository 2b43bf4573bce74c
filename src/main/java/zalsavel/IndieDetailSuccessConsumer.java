/*
 * RxJava success callback that keeps the manga id given at construction and forwards it, with each
 * emitted value cast to Map, to IndieDetailActivity.onMangaIdConverted.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.IndieDetailActivity;

import io.reactivex.functions.Consumer;
import java.util.Map;

public final class IndieDetailSuccessConsumer implements Consumer {

    public IndieDetailSuccessConsumer(String mangaId) {
        this.mangaId = mangaId;
    }

    private final String mangaId;

    @Override
    public final void accept(Object o) {
        // An emission that is not a Map fails here with ClassCastException.
        IndieDetailActivity.onMangaIdConverted(mangaId, (Map) o);
    }
}
