/*
 * Stateless Callable whose call returns NativeAccountManagerBridge.loadUserData; it holds no
 * fields, so the shared INSTANCE serves every caller.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeAccountManagerBridge;

import java.util.concurrent.Callable;

public final class AccountManagerCallable implements Callable {
    public AccountManagerCallable() {}

    public final Object call() {
        return NativeAccountManagerBridge.loadUserData();
    }

    public static final AccountManagerCallable INSTANCE = new AccountManagerCallable();
}
