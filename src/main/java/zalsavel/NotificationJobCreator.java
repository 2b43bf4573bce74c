/*
 * Job factory for the job library: the "DelayNotificationJob" tag yields a NativeNotificationJob,
 * and any other tag returns null.
 */
package zalsavel;

import com.evernote.android.job.JobCreator;

public final class NotificationJobCreator implements JobCreator {
	@Override
	public final Job create(String tag) {
		Job job;
		switch (tag) {
			case "DelayNotificationJob":
				job = new NativeNotificationJob();
				break;
			default:
				job = null;
				break;
		}
		return job;
	}
}
