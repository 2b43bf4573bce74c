/*
 * Connects the offer-provider base class to IronSource. init sends the account user id as a custom
 * parameter when there is one, registers the IronSourceListener, and starts IronSource with the
 * installation id. If that id is empty, init instead reports "Installation is null" to the
 * callback. show takes the IronSource placement from the server ads config or a string resource
 * and opens the wall when IronSource has one, otherwise it tells the listener the request failed.
 */
package zalsavel;

import android.app.Activity;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.NetworkType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Offerwall provider backed by IronSource. Its availability decides whether show opens the
 * wall or reports a failure.
 */
public class IronSourceOfferwall extends AbstractOfferProvider {
    /**
     * Shared with IronSourceListener, which writes all its log lines here.
     */
    static final Logger LOG = Logger.createLogger().tag("IronSourceOffer");
    /**
     * One listener per offerwall, built with this so callbacks can reach the offerwall's callback,
     * reporter and listener fields.
     */
    private OfferwallListener offerwallListener = new IronSourceListener(this);

    @Override
    protected final NetworkType networkType() {
        return NetworkType.IRONSOURCE;
    }

    @Override
    public final void init(Activity activity) {
        super.init(activity);
        String userId = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserId();
        Map<String, String> params = new HashMap<>();
        // Null and empty ids are treated the same: no custom parameters are set by this call.
        boolean isUserIdEmpty = userId == null || userId.equals("");
        if (!isUserIdEmpty) {
            params.put("userId", userId);
            SupersonicConfig.getConfigObj().setOfferwallCustomParams(params);
        }
        initOfferwall(activity, this.offerwallListener);
    }

    private void initOfferwall(Activity activity, OfferwallListener listener) {
        boolean isRockIdEmpty;
        // The listener is registered before the installation-id check, so it is registered even
        // when IronSource.init is skipped.
        IronSource.setOfferwallListener(listener);
        String rockId = RockTransactionServiceImpl.getInstance().getInstanceId();
        if (rockId == null || rockId.equals("")) {
            isRockIdEmpty = true;
        } else {
            isRockIdEmpty = false;
        }
        if (isRockIdEmpty) {
            Object[] objArr = new Object[0];
            LOG.info("Could not initialize Ironsource without installation", objArr);
            // The error is posted only when a callback is set; in both cases the method returns
            // before IronSource.init.
            if (this.callback != null) {
                runOnUi(new OfferwallInstallRunnable(this));
                return;
            }
            return;
        }
        // The installation id is passed as the IronSource app key, and only the OFFERWALL unit is
        // initialized.
        IronSource.init(activity, rockId, IronSource.AD_UNIT.OFFERWALL);
    }

    @Override
    public final void requestContent() {
        super.requestContent();
        // The base requestContent runs first, then the IronSource offerwall listener is cleared to
        // null.
        IronSource.setOfferwallListener(null);
    }

    @Override
    public final void onResume(Activity activity) {
        IronSource.onResume(activity);
    }

    @Override
    public final void onPause(Activity activity) {
        IronSource.onPause(activity);
    }

    @Override
    public final void show() {
        // When no wall is available, no config is read and the listener, if set, gets
        // onRequestFailed through OpenOfferwallRunnable.
        if (IronSource.isOfferwallAvailable()) {
            String appId = null;
            // Reads the server-ads-config record as AdPlacements and takes the offerwall placement
            // list.
            List<AppConfig2> appConfigs = ((AdPlacements) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class)).offerWallAd.placements;
            int length = appConfigs.size();
            // The first placement whose network equals the IronSource value wins, and its
            // defaultTheme is the placement id. For example, placements [other, IRONSOURCE(a),
            // IRONSOURCE(b)] give a.
            for (int i = 0; i < length; i++) {
                AppConfig2 config = appConfigs.get(i);
                if (config.network.equals(NetworkType.IRONSOURCE.value)) {
                    appId = config.theme.defaultTheme;
                    break;
                }
            }
            // A missing or empty placement falls back to the packaged
            // ironsource_offerwall_placement string.
            if (appId == null || appId.length() == 0) {
                appId = AppComponentHolder.instance.appComponent.getContext().getString(com.zalsavel.mangarock.android.app.R.string.ironsource_offerwall_placement);
            }
            IronSource.showOfferwall(appId);
            return;
        }
        if (this.listener != null) {
            runOnUi(new OpenOfferwallRunnable(this));
        }
    }

    @Override
    public final boolean isContentReady() {
        // Same availability check that show uses to choose between opening the wall and reporting
        // failure.
        return IronSource.isOfferwallAvailable();
    }
}
