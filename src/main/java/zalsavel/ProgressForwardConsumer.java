/*
 * Consumer that passes each value it receives to the wrapped emitter's onNext, relaying copy
 * progress into the migration stream.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;

import io.reactivex.functions.Consumer;

final class ProgressForwardConsumer implements Consumer {
	private final ObservableEmitter emitter;

	public ProgressForwardConsumer(ObservableEmitter emitter) {
		super();
		this.emitter = emitter;
	}

	@Override
	public final void accept(Object arg) {
		this.emitter.onNext(arg);
	}
}
