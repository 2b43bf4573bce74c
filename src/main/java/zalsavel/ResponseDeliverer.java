/*
 * Callback contract for handing a request either its response or an error.
 */
package zalsavel;

interface ResponseDeliverer {
    void deliver(Request2<?> request, Response2<?> response);

    void deliverError(Request2<?> request);
}
