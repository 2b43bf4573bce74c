/*
 * Shared mapper that SettingStore.pushSettings applies to the transaction stream, turning whatever
 * it emits into true.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class SettingsResultMapper implements Function {
    public static final SettingsResultMapper INSTANCE = new SettingsResultMapper();

    public SettingsResultMapper() {
    }

    @Override
    public final Object apply(Object object) {
        return true;
    }
}
