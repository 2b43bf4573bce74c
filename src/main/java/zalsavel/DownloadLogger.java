package zalsavel;

final class DownloadLogger {
    private static Logger logger;

    static {
        logger = Logger.createLogger().tag("DownloadThread");
    }

    /**
     * The text always reports 503 and the request uri. errorCode does not appear in the message.
     */
    public static void logServiceUnavailable(DownloadState state, int errorCode) {
        logger.warn(new StringBuilder("Request ").append(state.uri).append(" got HTTP response code 503").toString(), new Object[0]);
    }
}
