// Stand-in for React Native (no JS engine here): the context shared by the native modules of one
// React instance. It knows the current activity; calls meant for JS are recorded, never run.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactContext extends ContextWrapper {

    /** One call made on a JavaScriptModule proxy, e.g. RCTDeviceEventEmitter.emit(name, data). */
    public static final class JSCall {
        public final Class<?> module;
        public final String method;
        public final Object[] args;

        JSCall(Class<?> module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? new Object[0] : args;
        }
    }

    private final List<JSCall> jsCalls = Collections.synchronizedList(new ArrayList<JSCall>());
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean hasCurrentActivity() {
        return currentActivity != null;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public void onHostDestroy() {
        currentActivity = null;
    }

    /** Errors from native work: with no developer screen to show them, they are thrown on. */
    public void handleException(Exception e) {
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        throw new RuntimeException(e);
    }

    public <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        Object proxy = Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object self, Method method, Object[] args) throws Exception {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        jsCalls.add(new JSCall(jsInterface, method.getName(), args));
                        return null;
                    }
                });
        return jsInterface.cast(proxy);
    }

    /** The calls made so far on the proxies from getJSModule, oldest first. */
    public List<JSCall> getRecordedJSCalls() {
        synchronized (jsCalls) {
            return new ArrayList<>(jsCalls);
        }
    }
}
