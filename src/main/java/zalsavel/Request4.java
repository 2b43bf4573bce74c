package zalsavel;

import android.support.v7.util.DiffUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Request4<T> {
    final Executor backgroundExecutor;
    final Executor uiExecutor;
    final DiffUtil.ItemCallback<T> callback;

    Request4(Executor backgroundExecutor, Executor uiExecutor, DiffUtil.ItemCallback<T> callback) {
        this.backgroundExecutor = backgroundExecutor;
        this.uiExecutor = uiExecutor;
        this.callback = callback;
    }

    /**
     * Builds a Request4. backgroundExecutor falls back to a shared pool when not set.
     */
    public static final class Builder<T> {
        private final DiffUtil.ItemCallback<T> callback;
        public Executor uiExecutor;
        private Executor backgroundExecutor;

        private static Executor defaultExecutor = null;
        private static final Object LOCK = new Object();

        public Builder(DiffUtil.ItemCallback<T> callback) {
            this.callback = callback;
        }

        public final Request4<T> build() {
            // Without a backgroundExecutor, every builder shares one lazily created two-thread pool,
            // created under LOCK so only one pool exists.
            if (backgroundExecutor == null) {
                synchronized (LOCK) {
                    if (defaultExecutor == null) {
                        defaultExecutor = Executors.newFixedThreadPool(2);
                    }
                }
                backgroundExecutor = defaultExecutor;
            }

            return new Request4<>(backgroundExecutor, uiExecutor, callback);
        }
    }
}
