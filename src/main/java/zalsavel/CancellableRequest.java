/*
 * Request base type carrying a package-visible cancelled flag, false at start.
 */
package zalsavel;

public abstract class CancellableRequest extends BaseRequest {
    boolean cancelled = false;
}
