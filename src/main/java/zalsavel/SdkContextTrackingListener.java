/*
 * Turns tracking events into messages on a JavaScript callback task, forwarding each params string
 * unchanged. Start and stop send a success message under successId, and failure to start sends a
 * failure message under failureId. With a null callback every event does nothing.
 */
package zalsavel;

import com.ironsource.sdk.controller.IronSourceWebView;

public final class SdkContextTrackingListener implements AdTracking.TrackingListener {

    final SdkContext context;
    final IronSourceWebView.JSInterface.JSCallbackTask callback;
    final String successId;
    final String failureId;

    public SdkContextTrackingListener(SdkContext context, IronSourceWebView.JSInterface.JSCallbackTask callback, String successId, String failureId) {
        this.context = context;
        this.callback = callback;
        this.successId = successId;
        this.failureId = failureId;
    }

    @Override
    public final void onTrackingStarted(String params) {
        if (callback != null) {
            callback.sendMessage(true, successId, params);
        }
    }

    @Override
    public final void onTrackingFailedToStart(String params) {
        if (callback != null) {
            callback.sendMessage(false, failureId, params);
        }
    }

    /**
     * A stop is reported exactly like a start, with the success flag and successId.
     */
    @Override
    public final void onTrackingStopped(String params) {
        if (callback != null) {
            callback.sendMessage(true, successId, params);
        }
    }
}
