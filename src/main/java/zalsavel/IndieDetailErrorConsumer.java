/*
 * Stateless RxJava error callback that casts each emitted item to Throwable and passes it to
 * IndieDetailActivity.onMangaIdError; INSTANCE lets callers share one object.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.IndieDetailActivity;
import io.reactivex.functions.Consumer;

public final class IndieDetailErrorConsumer implements Consumer {

    public static final IndieDetailErrorConsumer INSTANCE = new IndieDetailErrorConsumer();

    @Override
    public final void accept(Object o) {
        IndieDetailActivity.onMangaIdError((Throwable) o);
    }
}
