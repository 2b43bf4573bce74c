/*
 * Immutable wrapper around one ViewerSettingsResult, rejected at construction if null.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public final class ResultHolder {
    public final ViewerSettingsResult result;

    public ResultHolder(ViewerSettingsResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.result = result;
    }
}
