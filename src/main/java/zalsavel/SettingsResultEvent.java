/*
 * Event with the same shape as SettingsChangedEvent: a single ViewerSettingsResult, checked for
 * null on construction.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsResultEvent extends EventBase {
    public final ViewerSettingsResult result;

    public SettingsResultEvent(ViewerSettingsResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.result = result;
    }
}
