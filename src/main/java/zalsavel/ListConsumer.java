/*
 * RxJava consumer that keeps a progress listener and an int set at construction, and sends them
 * with each emitted List to MangaRepositoryImpl.notifyProgress.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class ListConsumer implements Consumer {
    private final MangaDatabase.ProgressListener target;
    private final int value;

    public ListConsumer(MangaDatabase.ProgressListener progressListener, int value) {
        this.target = progressListener;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        // An item that is not a List throws ClassCastException before the call.
        MangaRepositoryImpl.notifyProgress(this.target, this.value, (List) obj);
    }
}
