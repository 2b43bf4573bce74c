/*
 * Scheduled daily job that checks the account session. It fetches the session, validates the
 * stored session token, and requests a fresh session only when validation reports the token
 * invalid. Like the other task classes it shares the ScheduledTask table, where rows are told
 * apart by class name.
 */
package com.zalsavel.mangarock.android.lib.tasks;

import com.j256.ormlite.table.DatabaseTable;
import com.zalsavel.mangarock.android.repository.RepositoryManager;

import zalsavel.ApiConstants;
import zalsavel.App;
import zalsavel.AppUtils;
import zalsavel.Caches;
import zalsavel.PageRequest;
import zalsavel.SourceLoader;

@DatabaseTable(tableName = ScheduledTask.TABLE_NAME)
public class CheckParseAccountTask extends ScheduledTask {
    private static final long serialVersionUID = 4304100298533865393L;

    private static final String TAG = "CheckParseAccountTask";

    public static final String TASK_TAG = TAG;

    public CheckParseAccountTask() {
        // By default the first run is due half a minute after creation.
        this(System.currentTimeMillis() + START_DELAY);
    }

    public CheckParseAccountTask(long timestamp) {
        cache = Caches.create(App.instance.contextHolder.getContext());
        mRepeatAfter = ONE_DAY;
        mTimestamp = timestamp;
        mTaskTag = TASK_TAG;
    }

    public void execute() throws Exception {
        LOG.i(TAG, "Executing check Parse account task");
        super.execute();

        SourceLoader sessionLoader = SourceLoader.load(
                RepositoryManager.getInstance().getAccountRepository().getSession());
        sessionLoader.execute(sessionLoader.request.withPage(new PageRequest(1)).withOption(ApiConstants.Option.DEFAULT));

        String sessionToken = AppUtils.getSessionToken(App.instance.contextHolder.getContext());
        SourceLoader validateLoader = SourceLoader.load(
                RepositoryManager.getInstance().getAccountRepository().validateSession(sessionToken));
        // The loader's result is cast to Boolean and unboxed, so it must be a non-null Boolean. An
        // exception from any of the three loaders leaves execute at once and skips the later
        // steps.
        boolean isTokenValid = (Boolean) validateLoader.execute(
                validateLoader.request.withPage(new PageRequest(1)).withOption(ApiConstants.Option.DEFAULT));

        // Refresh the session when the stored token is no longer valid
        if (!isTokenValid) {
            SourceLoader refreshLoader = SourceLoader.load(
                    RepositoryManager.getInstance().getAccountRepository().refreshSession());
            refreshLoader.execute(refreshLoader.request.withPage(new PageRequest(1)).withOption(ApiConstants.Option.DEFAULT));
        }
    }

}
