/*
 * Offer provider backed by Tapjoy. init connects to Tapjoy, with SDK logging and debug mode tied
 * to the build-debug network flag. TapjoyConnectListener then creates the placement and requests
 * content, and TapjoyPlacementListener relays placement events back through runOnUi. show and
 * isContentReady both depend on that placement, which stays null until a connect succeeds.
 */
package zalsavel;

import android.app.Activity;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.NetworkType;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyOfferAd extends AbstractOfferProvider {
    static final Logger LOG = Logger.createLogger().tag("TapjoyOffer");

    /**
     * Assigned by TapjoyConnectListener on a successful connect; null before that.
     */
    TJPlacement placement;
    private TJConnectListener connectListener = new TapjoyConnectListener(this);
    /**
     * Created once per instance and handed to each new placement, so the same listener sees all of
     * this ad's placement events.
     */
    TJPlacementListener placementListener = new TapjoyPlacementListener(this);

    @Override
    protected final NetworkType networkType() {
        return NetworkType.TAPJOY;
    }

    @Override
    public final void init(Activity activity) {
        super.init(activity);
        Hashtable<String, String> connectFlags = new Hashtable<>();
        // The flag value is the boolean written as a string, "true" or "false".
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", Workspace.getInstance().network.getBoolean("build-debug") + "");
        connectFlags.put("TJC_OPTION_DISABLE_ADVERTISING_ID_CHECK", "false");
        if (Workspace.getInstance().network.getBoolean("build-debug")) {
            Tapjoy.setDebugEnabled(true);
        }
        Tapjoy.connect(activity, activity.getString(R.string.tapjoy_sdk_key), connectFlags, connectListener);
    }

    @Override
    public final void requestContent() {
        super.requestContent();
    }

    @Override
    public final void onCreate(Activity activity) {
        // The Tapjoy session follows the host activity: onCreate maps to onActivityStart and
        // onDestroy to onActivityStop.
        Tapjoy.onActivityStart(activity);
    }

    @Override
    public final void onDestroy(Activity activity) {
        Tapjoy.onActivityStop(activity);
    }

    @Override
    public final void show() {
        // When nothing is loaded, the listener gets onRequestFailed instead, and nothing is shown.
        if (placement == null || !placement.isContentReady()) {
            if (listener != null) {
                runOnUi(new AdShowRunnable(this));
            }
            return;
        }
        placement.showContent();
    }

    @Override
    public final boolean isContentReady() {
        boolean isReady = placement != null && placement.isContentReady();
        return isReady;
    }
}
