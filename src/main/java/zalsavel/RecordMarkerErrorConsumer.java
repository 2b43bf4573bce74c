/*
 * Stateless error consumer shared as one instance; it casts each item to Throwable and passes it
 * to MangaRepositoryImpl.onRecordMarkerError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;
import io.reactivex.functions.Consumer;

public final class RecordMarkerErrorConsumer implements Consumer {
    public static final RecordMarkerErrorConsumer INSTANCE = new RecordMarkerErrorConsumer();

    @Override
    public final void accept(Object obj) {
        MangaRepositoryImpl.onRecordMarkerError((Throwable) obj);
    }
}
