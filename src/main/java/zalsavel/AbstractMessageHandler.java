/*
 * Base listener whose subclasses must handle requests; notifications are never passed on, only
 * logged as unsupported, and subclasses cannot override that.
 */
package zalsavel;

public abstract class AbstractMessageHandler implements MessageListener {
    private static final String TAG = RequestProcessor.class.getSimpleName();

    @Override
    public abstract void onRequest(Object request, RequestCallback2 callback);

    @Override
    public final void onNotification(Object notification) {
        Log2.log(TAG, "Notification is not supported");
    }
}
