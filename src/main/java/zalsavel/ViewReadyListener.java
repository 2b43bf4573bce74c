/*
 * Single callback that the fade chain calls with a landing row's button view once its delay ends.
 */
package zalsavel;

import android.view.View;

public interface ViewReadyListener {

    void onViewReady(View view);

}
