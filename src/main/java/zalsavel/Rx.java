package zalsavel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Scheduler transformers for screens: work on the io scheduler, results on the main thread
 * (as RxTransformers' io-to-main transformer does), unless the name says otherwise.
 */
public final class Rx {
	private static final Composer MAIN = new Composer(
			upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
	private static final Composer BACKGROUND = new Composer(
			upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()));
	private static final Composer OBSERVE_MAIN = new Composer(upstream -> upstream.observeOn(AndroidSchedulers.mainThread()));
	private static final Composer COMPUTATION = new Composer(
			upstream -> upstream.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()));

	private Rx() {
	}

	/** An ObservableTransformer that can also be called as call(o) or compose(o). */
	public static final class Composer<T> implements ObservableTransformer<T, T> {
		private final ObservableTransformer<T, T> transformer;

		Composer(ObservableTransformer<T, T> transformer) {
			this.transformer = transformer;
		}

		@Override
		public ObservableSource<T> apply(Observable<T> upstream) {
			return transformer.apply(upstream);
		}

		/** Typed by its argument, so a stream of any item type can be handed in. */
		@SuppressWarnings("unchecked")
		public <R> Observable<R> call(Observable<R> upstream) {
			return Observable.wrap(((ObservableTransformer<R, R>) (ObservableTransformer) transformer).apply(upstream));
		}

		public Observable<T> compose(Observable<T> upstream) {
			return call(upstream);
		}
	}

	public static <T> Composer<T> applySchedulers() {
		return MAIN;
	}

	public static <T> Composer<T> schedulers() {
		return MAIN;
	}

	public static <T> Composer<T> async() {
		return MAIN;
	}

	public static <T> Composer<T> get() {
		return MAIN;
	}

	public static <T> Composer<T> getInstance() {
		return MAIN;
	}

	public static <T> Composer<T> transformer() {
		return MAIN;
	}

	public static <T> Composer<T> schedulerTransformer() {
		return MAIN;
	}

	public static <T> Composer<T> getComposer() {
		return MAIN;
	}

	public static <T> Composer<T> io() {
		return MAIN;
	}

	public static <T> Composer<T> ioScheduler() {
		return MAIN;
	}

	public static <T> Composer<T> ioSchedulers() {
		return MAIN;
	}

	/** Work and results both on the io scheduler. */
	public static <T> Composer<T> applyBackgroundSchedulers() {
		return BACKGROUND;
	}

	/** Work on the computation scheduler, results on the main thread. */
	public static <T> Composer<T> computationSchedulers() {
		return COMPUTATION;
	}

	/** Only moves results to the main thread. */
	public static <T> Composer<T> mainThread() {
		return OBSERVE_MAIN;
	}
}
