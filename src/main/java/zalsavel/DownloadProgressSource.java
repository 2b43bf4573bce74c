/*
 * Deprecated contract for a source of Float progress values driven by two path strings.
 */
package zalsavel;

import io.reactivex.Observable;

@Deprecated
public interface DownloadProgressSource {
	Observable<Float> loadProgress(String arg1, String arg2);
}
