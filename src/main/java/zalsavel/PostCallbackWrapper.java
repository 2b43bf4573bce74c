/*
 * When run, posts a DisconnectRunnable wrapping this callback to the owning call's manager
 * handler, so the work moves onto that handler.
 */
package zalsavel;

final class PostCallbackWrapper implements ConnectionApi.Callback {
    final ApiManager.PendingCall owner;

    PostCallbackWrapper(ApiManager.PendingCall pendingCall) {
        this.owner = pendingCall;
    }

    @Override
    public final void run() {
        this.owner.manager.handler.post(new DisconnectRunnable(this));
    }
}
