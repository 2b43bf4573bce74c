// Stand-in for Nucleus 5 (nucleus5.presenter.RxPresenter), which Maven Central doesn't serve: owns the
// presenter's subscriptions (disposed on destroy) and delivers results to the view only while one is attached.
package nucleus5.presenter;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import nucleus5.view.OptionalView;

public class RxPresenter<View> extends Presenter<View> {
    /** Current view holder; its view is null while no view is attached. */
    private final BehaviorSubject<Delivery<View, Object>> views = BehaviorSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Keeps the subscription until the presenter is destroyed. */
    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Forgets and disposes the subscription if the presenter holds it; otherwise leaves it alone. */
    public void remove(Disposable disposable) {
        disposables.remove(disposable);
    }

    /**
     * Waits for the first value or error of the source, then delivers it once, together with the
     * first attached view, and completes. An empty source delivers nothing.
     */
    public <T> ObservableTransformer<T, Delivery<View, T>> deliverFirst() {
        return upstream -> upstream.materialize()
                .filter(notification -> !notification.isOnComplete())
                .take(1)
                .switchMap(notification -> views.filter(holder -> holder.view != null).take(1)
                        .map(holder -> new Delivery<View, T>(holder.view, notification)));
    }

    /** The current view, then each change: an OptionalView whose view is null while none is attached. */
    public Observable<OptionalView<View>> view() {
        return views.map(holder -> new OptionalView<View>(holder.view));
    }

    /** A consumer of deliveries that passes values to onNext and errors to onError (if not null). */
    public <T> Consumer<Delivery<View, T>> split(BiConsumer<View, T> onNext, BiConsumer<View, Throwable> onError) {
        return delivery -> delivery.split(onNext, onError);
    }

    @Override
    protected void onTakeView(View view) {
        super.onTakeView(view);
        views.onNext(new Delivery<View, Object>(view, null));
    }

    @Override
    protected void onDropView() {
        super.onDropView();
        views.onNext(new Delivery<View, Object>(null, null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        views.onComplete();
        disposables.dispose();
    }

    /** One value or error of a source, paired with the view it goes to. */
    public static final class Delivery<View, T> {
        final View view;
        final Notification<T> notification;

        Delivery(View view, Notification<T> notification) {
            this.view = view;
            this.notification = notification;
        }

        void split(BiConsumer<View, T> onNext, BiConsumer<View, Throwable> onError) throws Exception {
            if (notification.isOnNext()) {
                onNext.accept(view, notification.getValue());
            } else if (onError != null && notification.isOnError()) {
                onError.accept(view, notification.getError());
            }
        }
    }
}
