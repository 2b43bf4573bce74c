package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

public final class OrientationHelper {
    public static final Logger logger = Logger.createLogger().tag("ORIENTATION").child();
    public Activity activity;
    public Boolean isLocked = null;
    private OrientationListener listener;

    public OrientationHelper(Activity activity) {
        this.activity = activity;
        this.listener = new OrientationListener(activity);
    }


    /**
     * Maps the Surface rotations ROTATION_90, ROTATION_180 and ROTATION_270 to degrees. Anything
     * else, including ROTATION_0, gives 0.
     */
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


    final class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public final void onOrientationChanged(int orientation) {
            // ORIENTATION_UNKNOWN is reported when the orientation cannot be determined, such as when
            // the device lies flat; it is left unchanged.
            if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
                // Snaps to the nearest multiple of 90 degrees; within 50 degrees of 0 counts as 0.
                int diff = Math.abs(orientation - 0);
            // For example, 130 becomes 90 and 300 becomes 270, while 320 is within 50 of 0 and
            // becomes 0.
            if ((Math.min(diff, 360 - diff) < 50 ? 0 : 1) != 0) {
                    orientation = (((orientation + 45) / 90) * 90) % 360;
                } else {
                    orientation = 0;
                }
            }
        }
    }
}
