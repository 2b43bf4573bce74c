package zalsavel;

/**
 * Deprecated. Supplies a stream of Float progress values for two string arguments.
 */
@Deprecated
public interface DownloadProgressSource {
	Observable2<Float> loadProgress(String arg1, String arg2);
}
