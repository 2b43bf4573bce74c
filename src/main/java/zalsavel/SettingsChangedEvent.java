/*
 * Event carrying a non-null ViewerSettingsResult, rejected at construction if null by Kotlin's
 * parameter check.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsChangedEvent extends EventBase {
    public final ViewerSettingsResult result;

    public SettingsChangedEvent(ViewerSettingsResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.result = result;
    }
}
