/*
 * Keeps one eagerly built instance holding an observer registry and an analytics object; the
 * static initializer stores it and getInstance reads it, both under the class lock.
 */
package zalsavel;

public final class AppHolder3 {
    private static AppHolder3 instance;
    final ObserverRegistry settings = new ObserverRegistry();
    public final Analytics analytics = new Analytics();

    static {
        AppHolder3 appHolder3 = new AppHolder3();
        synchronized (AppHolder3.class) {
            instance = appHolder3;
        }
    }

    private AppHolder3() {
    }

    public static AppHolder3 getInstance() {
        AppHolder3 appHolder3;
        synchronized (AppHolder3.class) {
            appHolder3 = instance;
        }
        return appHolder3;
    }

}
