/*
 * Stateless shared consumer that passes each emitted MangaSource to the static
 * MainSourceActivity.ignoreSource; holding no state, its one INSTANCE can be shared across all
 * subscriptions.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

@SuppressWarnings({"unused", "Convert2Lambda", "RedundantCast"})
public final class MainSourceMangaSourceConsumer implements Consumer<MangaSource> {
    public static final MainSourceMangaSourceConsumer INSTANCE = new MainSourceMangaSourceConsumer();
    @Override
    public final void accept(MangaSource it) {
        MainSourceActivity.ignoreSource(it);
    }
}
