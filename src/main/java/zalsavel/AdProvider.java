/*
 * Contract for an ad or offer source: bind to an activity, request content, check readiness, show
 * it, and report back through callbacks.
 */
package zalsavel;

import android.app.Activity;

public interface AdProvider {
    void init(Activity activityContext);

    void requestContent();

    void setCallback(AdProviderCallback callback);

    String getName();

    void setRewardListener(AdRewardListener listener);

    void setListener(OfferwallCallback listener);

    void destroy();

    boolean isContentReady();

    void show();
}
