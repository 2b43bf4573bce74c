/*
 * Abstract base for background jobs: subclasses implement execute, and PostInstallationManager
 * reads priority to order jobs and flavorCode to filter them. Both fields stay 0 unless a subclass
 * sets them.
 */
package zalsavel;

import android.content.Context;

public abstract class BackgroundJob
{

    public String message;
    private Context context;
    protected int priority;
    protected int flavorCode;

    public BackgroundJob(Context context)
    {
        message = "";
        this.context = context;
    }

    public abstract void execute();

    public final Context getContext()
    {
        return context;
    }

    public final int getPriority()
    {
        return priority;
    }

    protected final void setMessage(String message)
    {
        this.message = message;
    }
}
