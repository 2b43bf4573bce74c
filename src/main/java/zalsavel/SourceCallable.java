/*
 * Defers a lookup: each call() returns MainSourceActivity.getMangaById for the position stored at
 * construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

import java.util.concurrent.Callable;

public final class SourceCallable implements Callable {
    private final int position;

    public SourceCallable(int idx) {
        this.position = idx;
    }

    @Override
    public final Object call() {
        return MainSourceActivity.getMangaById(this.position);
    }
}
