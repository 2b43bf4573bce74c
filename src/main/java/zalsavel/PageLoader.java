/*
 * Exposes the pages of a SelectionManager entry as a Flowable that grows while the selection
 * loads. Each subscriber emits what is loaded, then waits on the shared lock until the manager
 * reports an update, and repeats until it reaches the total count. The manager calls this loader's
 * listener methods to wake waiting subscribers.
 */
package zalsavel;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PageLoader implements PageFetcher, SelectionManager.SelectionListener {
    SelectionManager source;
    final Object lock = new Object();

    public PageLoader(SelectionManager source) {
        this.source = source;
        // Takes over the manager's single listener slot, replacing any earlier listener.
        this.source.listener = this;
    }

    @Override
    public final Flowable<List<PageDescriptor>> fetchPages(final int id, final String manga, int pageSize) {
        return Flowable.create(new FlowableOnSubscribe<List<PageDescriptor>>() {
            @Override
            public final void subscribe(FlowableEmitter<List<PageDescriptor>> emitter) {
                try {
                    synchronized (lock) {
                        // A missing entry gives a NullPointerException in the loop, which is
                        // reported through onError.
                        SelectionEntry sel = source.findItem(id);
                        int offset = 0;
                        while (true) {
                            if (!sel.hasError()) {
                                // Each batch starts where the last one ended. Example: with 10
                                // pages in total and 4 loaded, 4 are emitted and the offset
                                // becomes 4. After an update the rest are read, the offset reaches
                                // 10, and the loop ends.
                                List<PageDescriptor> pages = sel.getPages(offset, sel.getLoadedCount());
                                Iterator<PageDescriptor> iterator = pages.iterator();
                                List descriptors = new ArrayList();
                                while (iterator.hasNext()) {
                                    // Each descriptor is copied with copy() before it is emitted.
                                    descriptors.add(iterator.next().copy());
                                }
                                if (!emitter.isCancelled()) {
                                    emitter.onNext(descriptors);
                                }
                                offset += pages.size();
                                if (offset >= sel.getTotalCount()) {
                                    break;
                                }
                                // Wait for the selection to report more pages
                                lock.wait();
                            } else {
                                // The entry's error leaves the synchronized block, which releases
                                // the lock, and reaches onError.
                                throw sel.getError();
                            }
                        }
                    }
                    if (!emitter.isCancelled()) {
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    if (!emitter.isCancelled()) {
                        emitter.onError(e);
                    }
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public final void onSelectionUpdated() {
        synchronized (lock) {
            // notifyAll wakes every waiting subscriber, so each concurrent fetchPages on this
            // loader reads the update.
            lock.notifyAll();
        }
    }

    @Override
    public final void onSelectionCleared() {
        // Waiters also wake when the selection is cleared, so they re-read the entry rather than
        // keep waiting.
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
