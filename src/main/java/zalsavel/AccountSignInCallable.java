/*
 * Captures three strings and a byte array and, only when call runs, passes them in the same order
 * to AccountRepositoryImpl.uploadProfileImage. The array reference is kept as given, not copied.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountSignInCallable implements Callable {
    private final String first;
    private final String second;
    private final String third;
    private final byte[] data;

    public AccountSignInCallable(String first, String second, String third, byte[] data) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.data = data;
    }

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.uploadProfileImage(first, second, third, data);
    }
}
