/*
 * Builds the list of background jobs to run. Each class in JOB_CLASSES is created through its
 * Context constructor, and a job is kept only when its flavorCode equals the "build-flavor-code"
 * value from configManager. The kept jobs are sorted by ascending priority. getInstance keeps one
 * shared object made from the application context.
 */
package zalsavel;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PostInstallationManager
{

    private static PostInstallationManager instance;
    public static final Logger LOG = Logger.createLogger().tag("PostInstallationWorker");

    public ConfigMarker sessionManager;
    public AppPrefs analyticsTracker;
    RecordMarkerC configManager;
    private Context context;
    /**
     * A set filled by an instance initializer. Its iteration order is unspecified, which does not
     * affect the result because getJobs sorts the list afterwards.
     */
    private static final Set<Class<? extends BackgroundJob>> JOB_CLASSES = new HashSet<Class<? extends BackgroundJob>>() {
        {
            add(PostInstallCacheCleanupJob.class);
        }
    };
    public int retryCount;

    public static PostInstallationManager getInstance(Context context)
    {
        if (instance == null)
        {
            // Later calls reuse this first instance and ignore their context argument.
            instance = new PostInstallationManager(context.getApplicationContext());
        }
        return instance;
    }

    public PostInstallationManager(Context paramContext)
    {
        context = paramContext.getApplicationContext();
        configManager = AppComponentHolder.instance.appInjector.getRecordMarkerC();
        analyticsTracker = AppComponentHolder.instance.appInjector.getAppPrefs();
        sessionManager = AppComponentHolder.instance.appInjector.getConfigMarker();
    }

    public List<BackgroundJob> getJobs()
    {
        List<BackgroundJob> jobList = new ArrayList<>();
        Constructor constructor;

        BackgroundJob history;

        for (Iterator jobClass = JOB_CLASSES.iterator(); jobClass.hasNext(); )
        {
            try
            {
                // Each job class needs a public constructor that takes one Context. Otherwise the
                // exception is logged and only that job is skipped.
                constructor = ((Class) jobClass.next()).getConstructor(Context.class);
                history = (BackgroundJob) constructor.newInstance(context);
                // Only jobs built for the current flavor are run
                if (history.flavorCode == configManager.getInt("build-flavor-code"))
                {
                    jobList.add(history);
                }
            } catch (Exception exception)
            {
                LOG.error(exception, "getListOfJobs");
            }
        }
        Collections.sort(jobList, new JobPriorityComparator());
        return jobList;
    }

    public final class JobPriorityComparator implements Comparator
    {
        @Override
        public final int compare(Object obj1, Object obj2)
        {
            BackgroundJob job1 = (BackgroundJob) obj1;
            BackgroundJob job2 = (BackgroundJob) obj2;
            // Lower priority values sort first. For example, priorities 5 and 2 give a difference
            // of 3, so the job with priority 2 comes ahead.
            return job1.getPriority() - job2.getPriority();
        }
    }
}
