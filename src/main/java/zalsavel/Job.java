package zalsavel;

public abstract class Job extends com.evernote.android.job.Job {
}
