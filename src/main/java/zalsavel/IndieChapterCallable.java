/*
 * A Callable that defers the static downloadIndiePage until call() runs. It passes the bridge, the
 * name and two page numbers fixed at construction, and returns that result unchanged.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeIndieChapterBridge;

import java.util.concurrent.Callable;

// Calls NativeIndieChapterBridge with the bound bridge, name and two page numbers
public final class IndieChapterCallable implements Callable {
    private final NativeIndieChapterBridge bridge;
    private final String name;
    /**
     * pageFrom and pageTo are forwarded as given; no order or range check is made here.
     */
    private final int pageFrom;
    private final int pageTo;

    public IndieChapterCallable(NativeIndieChapterBridge bridge, String name, int pageFrom, int pageTo) {
        this.bridge = bridge;
        this.name = name;
        this.pageFrom = pageFrom;
        this.pageTo = pageTo;
    }

    @Override
    public final Object call() {
        return NativeIndieChapterBridge.downloadIndiePage(this.bridge, this.name, this.pageFrom, this.pageTo);
    }
}
