/*
 * Stateless consumer shared as one instance; it casts each item to Boolean and passes it to
 * MangaRepositoryImpl.onRecordMarkerResult.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;
import io.reactivex.functions.Consumer;

public final class RecordMarkerResultConsumer implements Consumer {
    public static final RecordMarkerResultConsumer INSTANCE = new RecordMarkerResultConsumer();

    @Override
    public final void accept(Object obj) {
        MangaRepositoryImpl.onRecordMarkerResult((Boolean) obj);
    }
}
