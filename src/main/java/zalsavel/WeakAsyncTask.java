/*
 * Runs a subclass's runInBackground on an AsyncTask worker thread while holding the calling
 * context only through a weak reference, so getContext may return null once that context is
 * collected. An exception from the background work is caught and stored. onPostExecute then calls
 * onError with that exception or onResult with the value, followed by onDone in both cases.
 */
package zalsavel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

// Uses a weak reference to Ctx when referring back to the calling object,
// so the task does not keep the calling context alive
public abstract class WeakAsyncTask<Ctx, Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	
	private WeakReference<Ctx> contextRef;
	private WeakReference<Object> progressRef;
	private WeakReference<Object> cancelRef;
	private boolean hostIsActivity;
	private Throwable error;
	
	public WeakAsyncTask(Ctx ctx) {
		contextRef = new WeakReference<Ctx>(ctx);
		
		// Set once at construction; when the context is not an Activity, isDetached reports false
		// for every host.
		hostIsActivity = (ctx instanceof Activity);
	}
	
	protected final Ctx getContext() {
		return contextRef != null ? contextRef.get() : null;
	}
	
	
	
	@Override
	protected Result doInBackground(Params... params) {
		Result result = null;
		
		try {
			result = runInBackground(params);
		} catch (Exception e) {
			e.printStackTrace();
			error = e;
		}
		
		return result;
	}
	
	@Override
	protected void onCancelled(Result result) {
		if (cancelRef != null) {
			Object o = cancelRef.get();
		}
	}
	
	@Override
	protected void onPostExecute(Result result) {
		// A stored error takes precedence, so onResult is not called when runInBackground threw.
		if (error != null) {
			onError(error);
		} else {
			onResult(result);
		}
		
		onDone();
	}

	
	public void onError(Throwable error) {
		Object o = null;
		if (contextRef.get() != null && contextRef.get() instanceof Notifiable) {
			o = contextRef.get();
		}
		if (progressRef != null) {
			o = progressRef.get();
		}
	}
	
	public void onResult(Result result) {
		Object o = null;	
		if (progressRef != null) {
			o = progressRef.get();
		}
	}
	
	public void onDone() {
		Object o = null;	
		if (progressRef != null) {
			o = progressRef.get();
		}
	}

	public abstract Result runInBackground(Params... params) throws Exception;
	
	
	
	@TargetApi(11)
	protected final boolean isDetached(Object host) {
		// For Activity-based tasks, a null host, a finishing Activity, a Fragment with no Activity
		// or with a finishing one, and any other host type all count as detached.
		if (! hostIsActivity) {
			return false;
		} else if (host == null) {
			return true;
		} else if (host instanceof Activity) {
			return ((Activity) host).isFinishing();
		} else if (host instanceof android.app.Fragment) {
			return ((android.app.Fragment) host).getActivity() == null || ((android.app.Fragment) host).getActivity().isFinishing();
		} else if (host instanceof android.support.v4.app.Fragment) {
			return ((android.support.v4.app.Fragment) host).getActivity() == null || ((android.support.v4.app.Fragment) host).getActivity().isFinishing();
		} else {
			return true;
		}
	}
	
	
}
