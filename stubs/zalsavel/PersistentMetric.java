// Stand-in for the network-acceleration SDK's stored-report base (its core has no file here):
// keeps the reports of one kind in memory for the run, up to the given count. The SDK's report
// service is not reachable here, so nothing is sent.
package zalsavel;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class PersistentMetric {
    protected final List<JsonMetricData> records = new ArrayList<>();
    private final int maxRecords;

    protected PersistentMetric(Context context, String apiKey, String fileName, String key, int maxRecords, MetricsSender.MetricType type) {
        this.maxRecords = maxRecords;
    }

    public void add(JsonMetricData data) {
        records.add(data);
    }

    public final synchronized void report(JsonMetricData data) {
        if (records.size() < maxRecords) {
            add(data);
        }
    }
}
