/*
 * Sends manga events to Google Analytics through a single, lazily created tracker. getInstance
 * builds that instance on its first call, and record turns its four arguments into one event hit.
 */
package zalsavel;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class AnalyticsTracker implements MangaInfoRecorder {
    private static AnalyticsTracker instance;
    private final Tracker tracker;

    /**
     * Synchronized so that two threads making the first call cannot each build a tracker. The
     * constructor reads the context from AppComponentHolder2, so that holder must be filled before
     * the first call.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    private AnalyticsTracker() {
        this.tracker = GoogleAnalytics.getInstance(AppComponentHolder2.instance.appComponent.getContext())
                .newTracker(com.zalsavel.mangarock.android.R.xml.analytics);
    }

    @Override
    public final void record(String eventType, String title, String paramValue, int mangaId) {
        Tracker hitTracker = this.tracker;
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory(eventType);
        builder.setAction(title);
        builder.setLabel(paramValue);
        // The manga id becomes the event's numeric value, widened to long.
        builder.setValue(mangaId);
        hitTracker.send(builder.build());
    }
}
