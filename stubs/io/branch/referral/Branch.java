// Stand-in for Branch deep links (io.branch.referral.Branch): the Branch server is not reachable here, so a
// session start ends with a "no connectivity" BranchError, told on the main thread (directly when no main
// looper is prepared). Links are made locally (BranchUniversalObject.generateShortUrl).
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Branch {
    private static final Branch INSTANCE = new Branch();

    private Branch() {
    }

    public static Branch getInstance() {
        return INSTANCE;
    }

    /** Reads a link that opened the activity; no link can be resolved without the server. */
    public boolean initSession(Uri data, Activity activity) {
        return false;
    }

    public boolean initSession(BranchReferralInitListener callback, Activity activity) {
        if (callback != null) {
            post(() -> callback.onInitFinished(null, noConnectivity("Trouble initializing Branch.")));
        }
        return false;
    }

    static BranchError noConnectivity(String what) {
        return new BranchError(what + " Branch API Error: the Branch server can't be reached.", BranchError.ERR_BRANCH_NO_CONNECTIVITY);
    }

    static void post(Runnable callback) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            callback.run();
        } else {
            new Handler(main).post(callback);
        }
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}
