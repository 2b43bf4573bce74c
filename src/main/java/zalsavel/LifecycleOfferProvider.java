package zalsavel;

import android.app.Activity;
import android.content.Intent;

/**
 * An offer provider that also follows the host screen's lifecycle and activity results.
 */
public interface LifecycleOfferProvider extends OfferProvider {
    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
