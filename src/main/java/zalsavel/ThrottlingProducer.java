/*
 * Caps how many requests go through a delegate Producer at once. produceResults reports a start,
 * then either takes a free slot and starts the delegate at once or queues the consumer and
 * context. Each started request's consumer is wrapped in ThrottlingConsumer, which forwards every
 * callback; when a request ends, it either launches the next queued request on the executor or
 * frees the slot. runningCount and the queue together carry the slot state, and after construction
 * runningCount changes only under the producer's lock.
 */
package zalsavel;

import android.util.Pair;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public final class ThrottlingProducer<T> implements Producer<T> {
    private final int maxConcurrent;
    private final Producer<T> delegate;
    final Executor executor;
    final ConcurrentLinkedQueue<Pair<Consumer3<T>, ProducerContext2>> pending;
    /**
     * Number of requests currently holding a slot; it never exceeds maxConcurrent, because queued
     * requests reuse a finishing request's slot instead of taking a new one.
     */
    int runningCount;

    public ThrottlingProducer(int maxSimultaneous, Executor executor, Producer<T> delegate) {
        if (executor == null) {
            throw new NullPointerException();
        }
        this.executor = executor;
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.delegate = delegate;
        this.maxConcurrent = maxSimultaneous;
        this.pending = new ConcurrentLinkedQueue<>();
        this.runningCount = 0;
    }

    @Override
    public final void produceResults(Consumer3<T> consumer, ProducerContext2 aContext) {
        boolean mustAddToQueue;

        aContext.getListener().onProducerStart(aContext.getId(), "ThrottlingProducer");
        synchronized (this) {
            // With maxConcurrent 2 and two requests running, a third is queued and its delegate
            // starts only when one of the first two ends.
            if (this.runningCount >= this.maxConcurrent) {
                this.pending.add(Pair.create(consumer, aContext));
                mustAddToQueue = true;
            } else {
                this.runningCount++;
                mustAddToQueue = false;
            }
        }
        if (!mustAddToQueue) {
            startDelegate(consumer, aContext);
        }
    }

    final class ThrottlingConsumer extends DelegatingConsumer<T, T> {
        private ThrottlingConsumer(Consumer3<T> consumer) {
            super(consumer);
        }

        @Override
        protected final void onNewResult(T newResult, int status) {
            getConsumer().onNewResult(newResult, status);
            // Only a result whose status has the lowest bit set releases the slot; other results
            // are just passed on.
            if ((status & 1) == 1) {
                startNextIfAny();
            }
        }

        @Override
        protected final void onFailure(Throwable t) {
            getConsumer().onFailure(t);
            startNextIfAny();
        }

        @Override
        protected final void onCancellation() {
            getConsumer().onCancellation();
            startNextIfAny();
        }

        /**
         * When a request is waiting, the slot passes straight to it and runningCount stays the
         * same; only an empty queue decrements the count.
         */
        private void startNextIfAny() {
            Pair<Consumer3<T>, ProducerContext2> next;
            synchronized (ThrottlingProducer.this) {
                next = pending.poll();
                if (next == null) {
                    runningCount--;
                }
            }
            if (next != null) {
                // The next request starts on the executor rather than on the thread that delivered
                // the previous request's callback.
                executor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        startDelegate(next.first, next.second);
                    }
                });
            }
        }

    }

    final void startDelegate(Consumer3<T> consumer, ProducerContext2 aContext) {
        // The listener is told this producer finished, with no extra map, just before the request
        // is handed to the delegate.
        aContext.getListener().onProducerFinishWithSuccess(aContext.getId(), "ThrottlingProducer", (Map) null);
        this.delegate.produceResults(new ThrottlingConsumer(consumer), aContext);
    }
}
