/*
 * Model of a server-delivered ad whose optional JavaScript snippets decide whether it may be
 * shown. Each check treats an empty or absent script as approval; otherwise it runs a named
 * function of that script in the shared JsScriptEngine and returns the function's boolean result.
 * Any exception while evaluating counts as a refusal.
 */
package zalsavel;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;

public abstract class AdBase implements MRAdAware {
    @SerializedName(value = "objectId")
    protected String objectId;
    protected String content;

    @SerializedName(value = "rate")
    protected float rate;

    @SerializedName(value = "prescript")
    protected String prescript;

    @SerializedName(value = "postscript")
    protected String postscript;

    public final String getObjectId() {
        return objectId;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    /**
     * Runs the prescript's shouldShowMRAd function, so a prescript whose function returns false
     * hides the ad, and one that throws also gives false.
     */
    @Override
    public final boolean shouldShowMRAd() {
        boolean precondition;
        if (TextUtils.isEmpty(prescript)) {
            precondition = true;
        } else {
            try {
                precondition = JsScriptEngine.getInstance().callBooleanFunction(prescript, "shouldShowMRAd");
            } catch (Exception ex) {
                ex.printStackTrace();
                precondition = false;
            }
        }
        return precondition;
    }

    public final boolean shouldShowPostscriptMRAd() {
        boolean rc;
        if (TextUtils.isEmpty(postscript)) {
            rc = true;
        } else {
            try {
                rc = JsScriptEngine.getInstance().callBooleanFunction(postscript, "postscriptMRAd");
            } catch (Exception ex) {
                ex.printStackTrace();
                rc = false;
            }
        }
        return rc;
    }
}
