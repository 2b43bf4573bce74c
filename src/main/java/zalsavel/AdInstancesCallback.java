/*
 * Callback that receives a list of ad units and whether they came from cache.
 */
package zalsavel;

import java.util.ArrayList;

public interface AdInstancesCallback {
    void onAdsReceived(ArrayList<AdUnit> list, boolean isCache);
}
