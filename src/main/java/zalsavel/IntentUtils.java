package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

/**
 * Intents the screens start: web addresses opened in a viewer app, the home screen, and a restart
 * of the app from its launcher entry.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /** A view intent for the address; the system picks the app that opens it. */
    public static Intent createViewUrlIntent(Context context, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Intent createBrowserIntent(Context context, String url) {
        return createViewUrlIntent(context, url);
    }

    public static Intent createIntent(Context context, String url) {
        return createViewUrlIntent(context, url);
    }

    public static Intent create(Context context, String url) {
        return createViewUrlIntent(context, url);
    }

    public static Intent forUrl(Context context, String url) {
        return createViewUrlIntent(context, url);
    }

    /** Brings the main screen to the front, closing the screens above it, and finishes the caller. */
    public static void openHome(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Starts the launcher activity in a new task that replaces the current one. */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            intent = new Intent(activity, MainActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
