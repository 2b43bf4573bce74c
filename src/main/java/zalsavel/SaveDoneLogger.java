/*
 * Success callback for SettingStore.pushSettings that logs a fixed debug message and ignores the
 * Boolean it receives.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SaveDoneLogger implements Consumer<Boolean> {
    public static final SaveDoneLogger INSTANCE = new SaveDoneLogger();

    public SaveDoneLogger() {
    }

    @Override
    public final void accept(Boolean result) {
        SettingStore.logger.debug("save done", new Object[0]);
    }
}
