/*
 * Parses the result of the page's getCustomHeaders() script into a map of header names and values,
 * and stores it as the extras of the activity's data record.
 */
package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.WebPageLoadHandler;

import java.util.HashMap;
import java.util.Map;

final class HeadersCallback implements ValueCallback {

    final private WebPageLoadHandler host;

    public HeadersCallback(WebPageLoadHandler host) {
        this.host = host;
    }

    @Override
    final public void onReceiveValue(Object value) {
        WebPageLoadHandler host = this.host;
        String resultString = (String) value;
        BackupRecord record = TroubleShooterActivity.getDataInfo(host.activity);
        TroubleShooterActivity.getSelectionManager(host.activity);
        Map<String, String> extras = new HashMap<>();
        String fixed = SelectionManager.normalize(resultString);
        // If normalize returns null, the map stays empty but is still stored below.
        if (fixed != null) {
            // alternating header name / value entries
            String[] rows = fixed.split("com.zalsavel.break");
            // Values are paired two at a time. For example, "A", "B", "C" gives rows.length 3, so
            // only i = 0 runs: A maps to B and the unpaired C is dropped.
            for (int i = 0; i < rows.length - 1; i += 2) {
                extras.put(rows[i].trim(), rows[i + 1].trim());
            }
        }
        // extras becomes non-null even when the map is empty, so PageStateCallback will not
        // request the headers again.
        record.extras = extras;
    }

}
