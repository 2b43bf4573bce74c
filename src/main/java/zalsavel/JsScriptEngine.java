/*
 * Process-wide Rhino JavaScript runner that evaluates a small script and calls one boolean
 * function from it. A single safe standard scope is built lazily and shared by all calls. Each
 * call evaluates its script in a fresh child object, so top-level definitions stay out of the
 * shared scope.
 */
package zalsavel;

import android.text.TextUtils;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * JavaScript engine
 */

public final class JsScriptEngine {

    private static final Logger logger = Logger.createLogger().tag("Jscript").reset();
    private static final Object lock = new Object();
    /**
     * volatile lets the double-checked lazy init in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile JsScriptEngine instance;
    private Scriptable scope;

    public static JsScriptEngine getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new JsScriptEngine();
                }
            }
        }
        return instance;
    }

    private synchronized Context enterContext() {
        Context ctx;
        ctx = Context.enter();
        // Level -1 makes Rhino interpret scripts instead of generating bytecode, which Android
        // cannot load.
        ctx.setOptimizationLevel(-1);
        if (scope == null) {
            scope = ctx.initSafeStandardObjects();
        }
        return ctx;
    }

    public final boolean callBooleanFunction(String jscode, String function) throws Exception {
        if (TextUtils.isEmpty(jscode)) {
            return true;
        }
        Context ctx = enterContext();
        try {
            Scriptable shared = ctx.newObject(scope);
            shared.setPrototype(scope);
            shared.setParentScope(null);
            ctx.evaluateString(shared, jscode, "ScriptAPI", 0, null);
            // The named member must be a function that returns a JavaScript boolean; otherwise a
            // cast throws to the caller. An empty script short-circuits to true above.
            return (Boolean) ((Function) shared.get(function, shared)).call(ctx, shared, shared, new Object[]{});
        } finally {
            // Balances Context.enter on this thread even when evaluation throws.
            Context.exit();
        }
    }
}
