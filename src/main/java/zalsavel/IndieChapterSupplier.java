/*
 * A stateless Callable, shared through INSTANCE, that defers the static clearUpChapterCache and
 * returns its result unchanged.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeIndieChapterBridge;

import java.util.concurrent.Callable;

// Returns the result of NativeIndieChapterBridge's cache call
public final class IndieChapterSupplier implements Callable {
    public static final IndieChapterSupplier INSTANCE = new IndieChapterSupplier();

    @Override
    public final Object call() {
        // No cache work happens at construction; it runs on each call().
        return NativeIndieChapterBridge.clearUpChapterCache();
    }
}
