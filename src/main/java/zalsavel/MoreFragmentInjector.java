package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.more.MoreFragment;

/** Static setters that fill the injected fields of MoreFragment. */
public final class MoreFragmentInjector {
    private MoreFragmentInjector() {
    }

    public static void setAppConfig(MoreFragment instance, AppPrefs value) {
        instance.setMAppConfig(value);
    }

    public static void setAccountRepository(MoreFragment instance, UserAccountManager value) {
        instance.setMAccountRepository(value);
    }

    public static void setBillingService(MoreFragment instance, BillingService value) {
        instance.setMSubscriptionRepository(value);
    }

    public static void setPurchaseRepository(MoreFragment instance, WallpaperStore value) {
        instance.setMPurchaseRepository(value);
    }

    public static void setAppConfigRepository(MoreFragment instance, PreferenceFlagsApi value) {
        instance.setMAppConfigRepository(value);
    }

    public static void setIapSettings(MoreFragment instance, RecordMarkerG value) {
        instance.setMIapSettings(value);
    }
}
