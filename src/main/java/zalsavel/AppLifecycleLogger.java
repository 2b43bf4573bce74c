/*
 * Logs app and user lifecycle moments at warn level under the "ManagerProvider" tag. Every hook
 * except app start also refreshes the offline promotion coupon.
 */
package zalsavel;

public final class AppLifecycleLogger {
    public static final AppLifecycleLogger instance = new AppLifecycleLogger();
    /**
     * Built once when the class loads and shared by all four hooks; reset() is applied after
     * tagging.
     */
    private static final Logger logger = Logger.createLogger().tag("ManagerProvider").reset();

    private AppLifecycleLogger() {
    }

    public static final void logAppStart() {
        logger.warn("App starting....", new Object[0]);
    }

    public static final void logEnterBackground() {
        logger.warn("App enter background....", new Object[0]);
        // Backgrounding, foregrounding, login and logout each re-fetch the coupon.
        PromotionManager.refreshOfflineCoupon();
    }

    public static final void logEnterForeground() {
        logger.warn("App enter foreground....", new Object[0]);
        PromotionManager.refreshOfflineCoupon();
    }

    public static final void logUserLogin() {
        logger.warn("On user logging in....", new Object[0]);
        PromotionManager.refreshOfflineCoupon();
    }

    public static final void logUserLogout() {
        logger.warn("On user logging out....", new Object[0]);
        PromotionManager.refreshOfflineCoupon();
    }
}
