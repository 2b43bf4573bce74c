/*
 * Stateless shared consumer: every Throwable it receives goes unchanged to
 * AnalyticsManager.access$5100, and nothing is returned or rethrown.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ThrowableLogger implements Consumer<Throwable> {

    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    public ThrowableLogger() {
    }

    @Override
    public void accept(Throwable throwable) {
        AnalyticsManager.access$5100(throwable);
    }
}
