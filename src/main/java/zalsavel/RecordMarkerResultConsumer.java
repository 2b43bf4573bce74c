package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

public final class RecordMarkerResultConsumer implements ccd {
    public static final RecordMarkerResultConsumer INSTANCE = new RecordMarkerResultConsumer();

    /**
     * Only a Boolean or null is accepted; any other argument throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        MangaRepositoryImpl.onRecordMarkerResult((Boolean) obj);
    }
}
