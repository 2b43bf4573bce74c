package zalsavel;

public class ElapsedTime extends BaseProperty {
    long lastTime = -1;
    String cachedValue = null;

    /**
     * Recomputes only when the time changes, e.g. start 1000 and current 1250 give "250".
     */
    private String formatElapsed(TraceContext ctx) {
        long curTime = ctx.getCurrentTime();
        String value;
        // The lock keeps lastTime and cachedValue paired.
        synchronized (this) {
            if (curTime != lastTime) {
                lastTime = curTime;
                cachedValue = Long.toString(curTime - ctx.getSettings().startTime);
            }
            value = cachedValue;
        }
        return value;
    }

    @Override
    public final String format(Object obj) {
        return formatElapsed((TraceContext)obj);
    }
}
