/*
 * Consumer that passes each Throwable it receives to the wrapped emitter's onError, ending the
 * migration stream with the copy's failure.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;

import io.reactivex.functions.Consumer;

final class ProgressForwardErrorConsumer implements Consumer {
	private final ObservableEmitter emitter;

	public ProgressForwardErrorConsumer(ObservableEmitter emitter) {
		super();
		this.emitter = emitter;
	}

	@Override
	public final void accept(Object arg) {
		this.emitter.onError(((Throwable)arg));
	}
}
