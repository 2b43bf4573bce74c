/*
 * Stateless Callable shared through INSTANCE. Its call() returns whatever
 * AdminPageActivity.getSessionToken() returns to the code that runs it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;

import java.util.concurrent.Callable;

public final class AdminPageCallable implements Callable {
    public static final AdminPageCallable INSTANCE = new AdminPageCallable();

    @Override
    public final Object call() {
        return AdminPageActivity.getSessionToken();
    }
}
