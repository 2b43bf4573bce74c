package zalsavel;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadDispatcher {
    private final TrimmableContainer transitionLoader;
    private final BitmapPool2 animationFactory;
    private final DispatcherListener listener;
    private final Handler mainHandler;

    public MainThreadDispatcher(TrimmableContainer transitionLoader, BitmapPool2 animationFactory, DispatcherListener listener) {
        // Bound to the main looper, whichever thread constructs this dispatcher.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.transitionLoader = transitionLoader;
        this.animationFactory = animationFactory;
        this.listener = listener;
    }
}
