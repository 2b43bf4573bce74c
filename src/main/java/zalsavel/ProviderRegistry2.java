/*
 * Lazily created single registry holding a list of ProviderSettings looked up by instanceId. Every
 * lookup scans the list in order. getOrCreateProvider appends a blank entry on a miss, so
 * mergeProviders can add entries for network names not yet registered. Only getInstance is
 * synchronized.
 */
package zalsavel;

import android.text.TextUtils;

import java.util.ArrayList;

public final class ProviderRegistry2 {
    private static ProviderRegistry2 instance;

    public static synchronized ProviderRegistry2 getInstance() {
        if (instance == null) {
            instance = new ProviderRegistry2();
        }

        return instance;
    }

    public ArrayList<ProviderSettings> providers = new ArrayList<>();

    /**
     * Returns the first provider whose instanceId equals the argument; on a miss it appends and
     * returns a blank entry built from the id alone, whose networkName is that same id.
     */
    public final ProviderSettings getOrCreateProvider(String instanceId) {
        for (ProviderSettings provider : providers) {
            if (provider.instanceId.equals(instanceId)) {
                return provider;
            }
        }

        ProviderSettings newProvider = new ProviderSettings(instanceId);
        providers.add(newProvider);
        return newProvider;
    }

    public final boolean hasProvider(String instanceId) {
        for (ProviderSettings provider : providers) {
            if (provider.instanceId.equals(instanceId)) {
                return true;
            }
        }

        return false;
    }

    // Enabled providers take in the settings of the provider named by their networkName
    public final void mergeProviders() {
        // Loops over a copy because getOrCreateProvider may append to providers mid-loop, which
        // would make the live list's iterator throw ConcurrentModificationException. Entries
        // appended during the loop are not visited, and they start disabled anyway.
        for (ProviderSettings provider : new ArrayList<>(providers)) {
            if (provider.enabled && !TextUtils.isEmpty(provider.networkName)) {
                // When networkName equals the provider's own instanceId, this lookup can return
                // the provider itself, so its settings are merged with themselves.
                ProviderSettings source = getOrCreateProvider(provider.networkName);

                provider.placementSettings = ConfigMerger.merge(provider.placementSettings, source.placementSettings);
                provider.instanceSettings = ConfigMerger.merge(provider.instanceSettings, source.instanceSettings);
                provider.networkSettings = ConfigMerger.merge(provider.networkSettings, source.networkSettings);
            }
        }
    }

    private ProviderRegistry2() {

    }
}
