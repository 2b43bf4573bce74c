/*
 * Serializable, immutable result holding four booleans and the previous reading mode. It is
 * carried by SettingsChangedEvent, SettingsResultEvent and ResultHolder. Only oldMode is
 * null-checked, in the constructor, so a constructed instance never has a null mode.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class ViewerSettingsResult implements Serializable {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final RxViewerSettings.ReadingMode oldMode;
    public final boolean fourthFlag;

    public ViewerSettingsResult(boolean firstFlag, boolean secondFlag, boolean thirdFlag, RxViewerSettings.ReadingMode oldMode, boolean fourthFlag) {
        Intrinsics.checkParameterIsNotNull(oldMode, "oldMode");
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.oldMode = oldMode;
        this.fourthFlag = fourthFlag;
    }
}
