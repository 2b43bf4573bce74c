/*
 * Receives notification objects, and request objects paired with a RequestCallback2.
 */
package zalsavel;

public interface MessageListener {

    void onNotification(Object object);

    void onRequest(Object object, RequestCallback2 callback);
}
