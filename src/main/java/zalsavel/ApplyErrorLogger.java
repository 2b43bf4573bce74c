/*
 * Logs at info level any error raised while applying settings; it is the error callback for
 * SettingStore.pullSettings.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ApplyErrorLogger implements Consumer<Throwable> {
    public static final ApplyErrorLogger INSTANCE = new ApplyErrorLogger();

    public ApplyErrorLogger() {
    }

    @Override
    public final void accept(Throwable throwable) {
        SettingStore.logger.info("apply error " + throwable, new Object[0]);
    }
}
