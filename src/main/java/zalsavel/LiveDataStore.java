/*
 * Posts each dispatched event, starting with INITIAL, to LiveData as the latest state, and
 * forwards updates to an Rx subject. An error terminates the subject, after which only the
 * LiveData receives events.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import io.reactivex.subjects.PublishSubject;

public final class LiveDataStore implements Store {

	private final MutableLiveData<Store.Event> liveState = new MutableLiveData();
	private final PublishSubject<Store.Event.Update> events = PublishSubject
			.create();

	public LiveDataStore() {
		dispatch(Store.INITIAL);
	}

	public final void dispatch(final Store.Event event) {
		liveState.postValue(event);
		if (event instanceof Store.Event.Update) {
			events.onNext((Store.Event.Update) event);
		} else if (event instanceof Store.Event.Error) {
			events.onError(((Store.Event.Error) event).cause);
		}
	}
}
