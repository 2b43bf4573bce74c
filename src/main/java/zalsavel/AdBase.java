package zalsavel;

import android.text.TextUtils;

public abstract class AdBase implements MRAdAware {
    @JsonKey(name = "objectId")
    protected String objectId;
    protected String content;

    @JsonKey(name = "rate")
    protected float rate;

    @JsonKey(name = "prescript")
    protected String prescript;

    @JsonKey(name = "postscript")
    protected String postscript;

    public final String getObjectId() {
        return objectId;
    }

    public final void setContent(String content) {
        this.content = content;
    }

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
