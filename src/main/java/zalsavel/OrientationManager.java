package zalsavel;

import android.app.Activity;
import android.view.Surface;

/**
 * The reader's orientation-lock state for one activity. isLocked is null until the first lock or
 * unlock.
 */
public final class OrientationManager {
    public final Activity activity;
    public Boolean isLocked;

    public OrientationManager(Activity activity) {
        this.activity = activity;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final Boolean isLocked() {
        return isLocked;
    }

    public final void setLocked(Boolean locked) {
        isLocked = locked;
    }

    /** The display's rotation from its natural orientation: 0, 90, 180 or 270. */
    public static int getRotationDegrees(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
