package zalsavel;

public final class AnalyticsTracker implements MangaInfoRecorder {
    private static AnalyticsTracker instance;
    private final HitTracker tracker;

    /**
     * Synchronized so concurrent first calls still build only one tracker.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    private AnalyticsTracker() {
        // Reads AppComponentHolder2.instance, so that holder must be populated before the first
        // getInstance call.
        this.tracker = AnalyticsRuntime.getInstance(AppComponentHolder2.instance.appComponent.getConfig()).getAnalytics()
                .newTracker(com.zalsavel.mangarock.android.R.xml.analytics);
    }

    @Override
    public final void record(String str, String str2, String str3, int i) {
        HitTracker hitTracker = this.tracker;
        AnalyticsHits.HitBuilder builder = new AnalyticsHits.EventHitBuilder();
        builder.params.put("&ec", str);
        builder.params.put("&ea", str2);
        builder.params.put("&el", str3);
        builder.params.put("&ev", Long.toString(1));
        hitTracker.send(builder.build());
    }
}
