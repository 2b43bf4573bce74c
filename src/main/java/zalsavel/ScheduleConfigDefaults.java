package zalsavel;

public final class ScheduleConfigDefaults extends CachedPrefs implements ListMarker {

    @Override
    protected final void initDefaults() {
        // check update favorites job interval
        super.setDefaultLong("schedule-sync-favorites-interval", 3600_000);

        // cleanup trigger time: 6h
        super.setDefaultLong("schedule-cleanup-interval", 21600000L);

        // 172,800,000 ms is 48 h, on the same millisecond basis as the 6 h entry.
        super.setDefaultLong("schedule-check-parse-interval", 172800000L);

        // check update and download new chapter job interval, 1h
        super.setDefaultLong("schedule-auto-download-interval", 3600000L);
    }
}
