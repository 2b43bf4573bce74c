/*
 * Logs at debug level the Boolean that a settings apply produced; it is the success callback for
 * SettingStore.pullSettings.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ApplyDoneLogger implements Consumer<Boolean> {
    public static final ApplyDoneLogger INSTANCE = new ApplyDoneLogger();

    public ApplyDoneLogger() {
    }

    @Override
    public final void accept(Boolean result) {
        SettingStore.logger.debug("apply done. data = " + result, new Object[0]);
    }
}
