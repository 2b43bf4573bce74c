/*
 * Grants a named request only when more than intervalSeconds have passed since the last grant. The
 * time of that grant is stored in preferences under "throttle_" plus the name, so instances with
 * the same name share it.
 */
package zalsavel;

/**
 * Rate limits a named request, keeping the time of the last accepted one in preferences.
 */

public final class RequestThrottler {

  private static final Logger LOG = Logger.createLogger().tag("RateLimiter").reset();

  private String throttleKey;
  private long intervalSeconds;
  private String requestName;

  public RequestThrottler(String requestName, long intervalSeconds) {
    this.requestName = requestName;
    throttleKey = "throttle_" + requestName;
    this.intervalSeconds = intervalSeconds;
  }

  public boolean tryAcquire() {
    long lastRequestTime = PrefUtils.getLong(throttleKey, 0L);
    // With 60 seconds, a request exactly 60000 ms later is still refused. An unset key reads as 0,
    // so a first call is granted.
    boolean isGranted = (System.currentTimeMillis() - lastRequestTime) > intervalSeconds*1000L;
    if (isGranted) {
      PrefUtils.putLong(throttleKey, System.currentTimeMillis());
      LOG.debug("Accepted request to " + requestName, new Object[0]);
    } else {
      LOG.debug("Drop request to " + requestName, new Object[0]);
    }
    return isGranted;
  }
}
