package zalsavel;

import android.app.Activity;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Entry point of the mediation network that the main screen starts with its app key and the ad
 * formats it shows. It keeps what it was started with; the ad slots ask it before loading.
 */
public final class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();

    private volatile String appKey;
    private volatile boolean debug;
    private volatile Set<AdFormat.Type> formats = Collections.emptySet();

    private AdSdk() {
    }

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appKey, boolean debug, AdFormat.Type... types) {
        this.appKey = appKey;
        this.debug = debug;
        this.formats = types.length == 0 ? Collections.<AdFormat.Type>emptySet() : EnumSet.copyOf(Arrays.asList(types));
    }

    public boolean isInitialized(AdFormat.Type type) {
        return appKey != null && formats.contains(type);
    }
}
