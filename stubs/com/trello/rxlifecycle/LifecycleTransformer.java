// Stand-in for rxlifecycle 1.x: the transformer bindToLifecycle() returns, applied with call();
// the app's streams are RxJava 2 here, so it hands on to an rxlifecycle2 transformer.
package com.trello.rxlifecycle;

import io.reactivex.Observable;

public final class LifecycleTransformer<T> {
    private final com.trello.rxlifecycle2.LifecycleTransformer<T> transformer;

    public LifecycleTransformer(com.trello.rxlifecycle2.LifecycleTransformer<T> transformer) {
        this.transformer = transformer;
    }

    /** The source, completing when the bound lifecycle ends. */
    @SuppressWarnings("unchecked")
    public <R> Observable<R> call(Observable<R> source) {
        return Observable.wrap(((com.trello.rxlifecycle2.LifecycleTransformer<R>) (Object) transformer).apply(source));
    }
}
