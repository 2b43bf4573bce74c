/*
 * Error callback for SettingStore.pushSettings that logs the throwable at info level through the
 * SettingStore logger.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SaveErrorLogger implements Consumer<Throwable> {
    public static final SaveErrorLogger INSTANCE = new SaveErrorLogger();

    public SaveErrorLogger() {
    }

    @Override
    public final void accept(Throwable throwable) {
        SettingStore.logger.info("error " + throwable, new Object[0]);
    }
}
