/*
 * Callable that defers IndieDetailActivity.convertOidsToIds on the stored oids string until call
 * runs, then returns its result and lets any exception propagate.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.IndieDetailActivity;

import java.util.concurrent.Callable;

public final class ConvertOidsCallable implements Callable {
    private final String oids;

    public ConvertOidsCallable(String oids) {
        this.oids = oids;
    }

    @Override
    public final Object call() throws Exception {
        return IndieDetailActivity.convertOidsToIds(this.oids);
    }
}
