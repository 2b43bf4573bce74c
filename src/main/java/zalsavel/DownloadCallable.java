/*
 * Declares download work as a raw, untyped Callable with no extra methods.
 */
package zalsavel;

import java.util.concurrent.Callable;

public interface DownloadCallable extends Callable {
}
