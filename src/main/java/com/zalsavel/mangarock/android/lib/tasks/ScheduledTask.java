/*
 * Base class and persistence row for background jobs that are run and rescheduled. Every subclass
 * maps onto the same ScheduledTask table, with mName set to the concrete class name so a row shows
 * which job it is, and subclasses supply the work in execute. postExecute expects mStatus to
 * already hold the run's outcome (DONE, or a status from determineErrorStatus), then advances
 * mTimestamp for a repeat or a retry. isReadyToStart and isCompleted read that state to decide
 * what runs next. Retries back off exponentially with a random per-instance fuzz, capped by the
 * repeat interval.
 */
package com.zalsavel.mangarock.android.lib.tasks;

import android.database.Cursor;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalsavel.mangarock.android.lib.logs.ILogger;
import com.zalsavel.mangarock.android.lib.logs.Logger;

import java.util.Random;

import zalsavel.DataStore;
import zalsavel.DbEntity;
import zalsavel.NetworkUtils;
import zalsavel.NoNetworkException;

@DatabaseTable(tableName = ScheduledTask.TABLE_NAME)
public class ScheduledTask implements DbEntity {
    public static final String TABLE_NAME = "ScheduledTask";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "task_name";
    public static final String COLUMN_NUM_RETRIES = "retries";
    public static final String COLUMN_REPEAT_AFTER = "repeat_after";
    public static final String COLUMN_RETRY_AFTER = "retry_after";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_TAG = "task_tag";
    public static final String COLUMN_TIMESTAMP = "timestamp";

    /**
     * Active states; DONE and FAILED below are the ones isCompleted treats as finished.
     */
    public static final int STATUS_READY = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_WAITING_TO_RETRY = 2;
    public static final int STATUS_WAITING_FOR_NETWORK = 3;

    public static final int STATUS_DONE = 100;
    public static final int STATUS_FAILED = -1;

    // RETRY_FIRST_DELAY is multiplied by a random number
    // between 1.0 and 2.0 (see mFuzz).
    // The first retry will occur between 30 and 60 seconds.
    public static final int RETRY_FIRST_DELAY = 30; // seconds

    /**
     * Durations in milliseconds: ONE_HOUR is 3,600,000 and START_DELAY is 30,000.
     */
    protected static final long ONE_HOUR = 60L * 60 * 1000;
    protected static final long HALF_HOUR = ONE_HOUR / 2;
    protected static final long ONE_DAY = 24 * ONE_HOUR;
    protected static final long ONE_MONTH = 30 * ONE_DAY;
    protected static final long START_DELAY = DateUtils.MINUTE_IN_MILLIS / 2;

    private static final long serialVersionUID = 3290697042651944781L;
    private static final int DEFAULT_MAX_RETRIES = 2;

    protected ILogger LOG = Logger.getLogger();

    protected DataStore cache;

    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    public long mId;

    @DatabaseField(columnName = COLUMN_NAME)
    public String mName;

    @DatabaseField(columnName = COLUMN_NUM_RETRIES)
    public int mNumRetries;

    /**
     * Repeat interval in milliseconds; zero or negative, including the default -1, makes a
     * one-shot task.
     */
    @DatabaseField(columnName = COLUMN_REPEAT_AFTER)
    public long mRepeatAfter = -1;

    @DatabaseField(columnName = COLUMN_STATUS)
    public int mStatus;

    @DatabaseField(columnName = COLUMN_TAG)
    public String mTaskTag;

    @DatabaseField(columnName = COLUMN_TIMESTAMP)
    public long mTimestamp;

    public static Random sRandom = new Random(SystemClock.uptimeMillis());

    // Fuzz value to create variations in the way we
    // schedule our execution (millis).
    private int mFuzz = sRandom.nextInt(1001);

    public ScheduledTask() {
        mName = getClass().getName();
    }

    /**
     * Retry delay in milliseconds: (fuzz + 1000) * 30, doubled for each earlier retry, e.g. fuzz
     * 500 gives 45,000 ms on retry 1 and 90,000 ms on retry 2. For repeating tasks it is capped at
     * mRepeatAfter, since nextTime minus curtime equals that interval. With no retries yet it
     * returns curtime itself.
     */
    private long restartTime(long curtime) {
        if (mNumRetries == 0) {
            return curtime;
        } else {
            long retry = (mFuzz + 1000) * RETRY_FIRST_DELAY
                    * (1 << (mNumRetries - 1));
            if (nextTime(curtime) > 0) {
                return Math.min(retry, nextTime(curtime) - curtime);
            } else {
                return retry;
            }
        }
    }

    public boolean canRepeat() {
        return mRepeatAfter > 0;
    }

    /**
     * Picks the post-failure status. A missing network waits whatever the retry count; otherwise
     * the task retries while mNumRetries is below getMaxRetries and then fails. With the default
     * of 2, the first two failures retry and the third sets FAILED.
     */
    public void determineErrorStatus(Exception ex) {
        if (ex instanceof NoNetworkException) {
            mStatus = STATUS_WAITING_FOR_NETWORK;
        } else if (mNumRetries < getMaxRetries()) {
            mStatus = STATUS_WAITING_TO_RETRY;
        } else {
            mStatus = STATUS_FAILED;
        }
    }

    public void execute() throws Exception {
    }

    public ScheduledTask fromCursor(Cursor cur) {
        mId = cur.getInt(cur.getColumnIndex(COLUMN_ID));
        mName = cur.getString(cur.getColumnIndex(COLUMN_NAME));
        mNumRetries = cur.getInt(cur.getColumnIndex(COLUMN_NUM_RETRIES));
        mRepeatAfter = cur.getLong(cur.getColumnIndex(COLUMN_REPEAT_AFTER));
        mStatus = cur.getInt(cur.getColumnIndex(COLUMN_STATUS));
        mTaskTag = cur.getString(cur.getColumnIndex(COLUMN_TAG));
        mTimestamp = cur.getLong(cur.getColumnIndex(COLUMN_TIMESTAMP));
        return this;
    }

    protected int getMaxRetries() {
        return DEFAULT_MAX_RETRIES;
    }

    public boolean isCompleted() {
        return mStatus == STATUS_DONE || mStatus == STATUS_FAILED;
    }

    /**
     * RUNNING counts as ready whatever the time. Network waits ignore mTimestamp and depend only
     * on the network status check returning 1. DONE, FAILED and any other value give false.
     */
    public boolean isReadyToStart(long current) {
        switch (mStatus) {
            case STATUS_READY:
                return mTimestamp <= current;
            case STATUS_RUNNING:
                return true;
            case STATUS_WAITING_TO_RETRY:
                return mTimestamp <= current;
            case STATUS_WAITING_FOR_NETWORK:
                int netStatus = NetworkUtils.getNetworkStatus(true, true);
                if (netStatus == 1) {
                    return true;
                }
                return false;
        }

        return false;
    }

    public long nextTime(long curtime) {
        if (mRepeatAfter <= 0) {
            return -1;
        }

        return mRepeatAfter + curtime;
    }

    /**
     * Any status other than DONE counts as a retry. A retry delay is added to endtime, not to
     * the previous mTimestamp.
     */
    public void postExecute(long endtime) {
        // A finished one-shot task stays DONE, so isCompleted reports it as finished.
        if (mStatus == STATUS_DONE) {
            if (canRepeat()) {
                mStatus = STATUS_READY;
                mTimestamp = nextTime(endtime);
            }
        } else {
            // A task waiting for network only gains a retry count; its timestamp is left
            // unchanged.
            mNumRetries++;
            if (mStatus == STATUS_WAITING_TO_RETRY) {
                mTimestamp = endtime + restartTime(endtime);
            }
            // A repeating task that ran out of retries goes back to READY at the next regular
            // interval instead of staying FAILED.
            if (mStatus == STATUS_FAILED && canRepeat()) {
                mStatus = STATUS_READY;
                mTimestamp = nextTime(endtime);
            }
        }
    }

}
