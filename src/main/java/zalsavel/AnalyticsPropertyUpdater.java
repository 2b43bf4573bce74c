package zalsavel;

/**
 * Sets the premium and build version user properties in Firebase Analytics.
 */
@SuppressWarnings("WeakerAccess")
public final class AnalyticsPropertyUpdater extends AnalyticsLogger {
    public static void updatePremiumStatus() {
        // The premium flag is sent as "yes" or "no", not as 1/0.
        String isPremium = Workspace.getInstance().isPremiumVersion() ? "yes" : "no";
        LOG.warn("setPremium " + isPremium);
        firebaseAnalytics.setUserProperty("is_premium", isPremium);
    }

    public static void updateBuildVersion() {
        // The build version is a fixed string, not read from the package at runtime.
        firebaseAnalytics.setUserProperty("build_version", "3.9.12_definitive");
    }
}
