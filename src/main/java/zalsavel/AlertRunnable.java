/*
 * Sends a JSON payload as an ALERT metric, building a MetricsSender with the SDK singleton's
 * client key and calling its run() directly on the thread that runs this object; a null payload
 * sends nothing.
 */
package zalsavel;

import java.io.Serializable;

import org.json.JSONObject;

class AlertRunnable implements Serializable, Runnable {
    public static final String TAG =
            AlertRunnable.class.getSimpleName();

    private JSONObject payload;

    AlertRunnable(JSONObject jsonObject) {
        this.payload = jsonObject;
    }

    @Override
    public void run() {
        if (this.payload != null) {
            MetricsSender metricsSender = new MetricsSender(
                    MetricsSender.MetricType.ALERT,
                    MobileSdk.getInstance().clientKey,
                    this.payload,
                    null, null);
            metricsSender.run();
        }
    }
}
