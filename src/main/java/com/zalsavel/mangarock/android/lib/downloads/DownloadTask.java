/*
 * Models one chapter download as a database row and a JSON object, and drives its retry life
 * cycle. The factories build a task whose pages are Request children and whose headers are
 * deduplicated name and value pairs, with both linked back to the task. readFromCursor and
 * readJson restore the stored fields, and writeJson emits them with numeric name codes. mState
 * moves through numbered states along a normal, an automatic and a manual track, changed by
 * escalateState, progressState, advanceState and clampState and read by canRetry and isFinished.
 * isReadyToRun combines mControl, mDeleted, the finished check and mStatus, and for some status
 * codes falls back to the user's network settings or to external storage.
 */
package com.zalsavel.mangarock.android.lib.downloads;

import android.database.Cursor;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalsavel.mangarock.android.common.lib.model.SourceHeader;
import com.zalsavel.mangarock.android.lib.model.RequestHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import zalsavel.AppComponentHolder;
import zalsavel.RequestListType;
import zalsavel.RequestHeaderListType;
import zalsavel.DownloadHelper;
import zalsavel.Marker3;
import zalsavel.AdapterResolver;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import zalsavel.Storable;
import zalsavel.Prioritized;
import zalsavel.RecordMarkerD;
import zalsavel.ServerConfig;
import zalsavel.NetworkUtils;
import zalsavel.Logger2;

@DatabaseTable(tableName = DownloadTask.TABLE_NAME)
public class DownloadTask implements Marker3, Prioritized, Storable {
    public static final String DESTINATION_URI_COLUMN = "destination_uri";
    public static final String NUM_REQUESTS_SUCCESS_COLUMN = "num_requests_success";
    public static final String TABLE_NAME = "DownloadTask";
    /**
     * Values of mControl. isReadyToRun rejects CONTROL_PAUSED and CONTROL_STOPPED outright, and
     * for status 193 it also demands CONTROL_RUN.
     */
    public static final int CONTROL_PAUSED = 1;
    public static final String STATE_COLUMN = "state";
    public static final String DIR_NAME_COLUMN = "dir_name";
    public static final int DOWNLOAD_TYPE_NORMAL = 1;
    public static final String NEW_PRIORITY_COLUMN = "new_priority";
    public static final String CHAPTER_ID_COLUMN = "chapter_id";
    public static final String RETRY_TIME_COLUMN = "retry_time";
    public static final String MANGA_ID_COLUMN = "manga_id";
    public static final String SOURCE_ID_COLUMN = "source_id";
    public static final String DELETED_COLUMN = "deleted";
    public static final String STATUS_COLUMN = "status";
    public static final String CHAPTER_ORDER_COLUMN = "chapter_order";
    public static final String DESCRIPTION_COLUMN = "description";
    public static final int CONTROL_CANCELLED = 3;
    public static final String TOTAL_REQUESTS_COLUMN = "total_requests";
    public static final String CONTROL_COLUMN = "control";
    public static final String PRIORITY_COLUMN = "priority";
    public static final String PERSISTED_COLUMN = "persisted";
    public static final String NUM_DOWNLOADING_COLUMN = "num_downloading";
    public static final String NUM_DOWNLOADED_COLUMN = "num_downloaded";
    public static final String NUM_QUEUING_COLUMN = "num_queuing";
    public static final String ID_COLUMN = "id";
    public static final int CONTROL_PAUSED_BY_USER = 2;
    public static final String TOTAL_QUEUING_COLUMN = "total_queuing";
    public static final String MARKED_AUTO_DELETE_DATE_COLUMN = "markedAutoDeleteDate";
    public static final int CONTROL_STOPPED = 2;
    public static final String GROUP_PROGRESS_COLUMN = "group_progress";
    public static final String SUCCESS_REQUESTS_COLUMN = "success_requests";
    public static final String CHAPTER_NAME_COLUMN = "chapter_name";
    /**
     * Declared apart from the other state constants but part of the same numbering; see the state
     * block further down.
     */
    public static final int STATE_RETRY_AUTO_RELOAD = 5;

    /**
     * Values of mLevel. Only LEVEL_WIFI_ONLY changes behaviour in this class, because
     * isNetworkAllowed applies the wifi-only user setting to that level alone. newBaseTask
     * defaults to it, and the transient factories overwrite it with their priority argument.
     */
    public static final int LEVEL_WIFI_ONLY = 1;
    public static final int LEVEL_UNLIMITED = 2;
    public static final int LEVEL_HIGH = 3;

    /**
     * Starting value of mPriority for every new object. readFromCursor and readJson replace it
     * whenever a stored value is present.
     */
    public static final int DEFAULT_PRIORITY = -1000000;

    /**
     * Generated by ORMLite on insert, so a task fresh from the factories holds 0 until it is
     * saved.
     */
    @DatabaseField(columnName = "id", generatedId = true) public long mId;

    /**
     * newBaseTask passes chapterId, mangaId and sourceId to DownloadHelper.buildTimestampedPath
     * for the default directory. mSourceId also chooses the retry path through
     * ServerConfig.isInServerAppList.
     */
    @DatabaseField(columnName = "chapter_id") public int mChapterId;
    @DatabaseField(columnName = "manga_id") public int mMangaId;
    @DatabaseField(columnName = "source_id") public int mSourceId;
    @DatabaseField(columnName = "chapter_name") public String mChapterName;

    /**
     * Defaults to zero, and is carried through the markedAutoDeleteDate column and through JSON.
     */
    @DatabaseField(columnName = "markedAutoDeleteDate") public long mAutoDeleteDate = 0;

    /**
     * The task description
     */
    @DatabaseField(columnName = "description") String mDescription;

    /**
     * Still read from the cursor and written to JSON; newBaseTask sets it to 0.
     */
    @DatabaseField(columnName = "destination") @Deprecated int mDestination;

    /**
     * Uri for destination file.
     */
    @DatabaseField(columnName = "destination_uri") String mDestinationUri;

    /**
     * Directory that stores the downloaded files.
     */
    @DatabaseField(columnName = "dir_name") public String mDirName = "";

    /**
     * Starts at -1 and round-trips through the cursor and JSON. isNetworkAllowed does not consult
     * it; that method reads the user's settings instead.
     */
    @DatabaseField(columnName = "allowed_network_types") @Deprecated int mAllowedNetworkTypes = -1;

    /**
     * If cellular roaming allowed
     */
    @DatabaseField(columnName = "allow_roaming") @Deprecated boolean mRoamingAllowed = true;

    /**
     * if download task allowed to use metered data network
     */
    @DatabaseField(columnName = "allow_metered") @Deprecated private boolean mMeteredAllowed = true;

    /**
     * newBaseTask sets this to 1 and the transient factories set it to 2.
     */
    @DatabaseField(columnName = "visibility") public int mNotificationVisibility = 0;

    /**
     * Position in the retry state machine; the default 0 is STATE_RETRIEVE_PAGES. escalateState,
     * progressState, advanceState, clampState and setState are the methods in this class that
     * change it.
     */
    @DatabaseField(columnName = "state") public int mState = 0;

    /**
     * Copied into each Request by setRequests and setRequest; newBaseTask sets it to null.
     */
    @DatabaseField(columnName = "etag") String mETag;

    /**
     * Copied into each Request alongside mETag; newBaseTask sets it to true.
     */
    @DatabaseField(columnName = "no_integrity") boolean mNoIntegrity;

    @DatabaseField(columnName = "cookiedata") String mCookies;

    @DatabaseField(columnName = "useragent") String mUserAgent;

    @DatabaseField(columnName = "referer") String mReferer;

    /**
     * isReadyToRun treats exactly 1 as deleted, and any other value passes that check.
     */
    @DatabaseField(columnName = "deleted") public int mDeleted;

    @DatabaseField(columnName = "delete_after") @Deprecated long mDeleteAfter;

    @DatabaseField(columnName = "numfailed") @Deprecated public int mNumRetries;

    @DatabaseField(columnName = "num_reloads") @Deprecated public int mNumReloads;

    /**
     * Holds one of the CONTROL_* values, which isReadyToRun tests before it looks at mStatus.
     */
    @DatabaseField(columnName = "control") public int mControl;

    /**
     * Numeric status code that isReadyToRun switches on. newBaseTask starts every task at 190, and
     * codes without a case there never make a task ready.
     */
    @DatabaseField(columnName = "status") public int mStatus;

    /**
     * Compared with the now argument of isReadyToRun when the status is 194. The task becomes
     * ready once mRetryTime <= now, so both values must come from the same clock.
     */
    @DatabaseField(columnName = "retry_time") public long mRetryTime;

    @DatabaseField(columnName = "retry_after") @Deprecated int mRetryAfter;

    @DatabaseField(columnName = "lastmod") long mLastMod;

    @DatabaseField(columnName = "errorMsg") @Deprecated public String mMsg;

    /**
     * newBaseTask starts this at -1 and mCurrentBytes at 0.
     */
    @DatabaseField(columnName = "total_bytes") long mTotalBytes;

    @DatabaseField(columnName = "current_bytes") long mCurrentBytes;

    /**
     * True for tasks from the plain factories and false for tasks from the transient ones.
     */
    @DatabaseField(columnName = "persisted") public boolean mPersisted;

    /**
     * Despite the column name priority, this is the level read by getLevel. getPriority and
     * setPriority use mPriority in the new_priority column instead, so queries on PRIORITY_COLUMN
     * filter by level.
     */
    @DatabaseField(columnName = "priority") public int mLevel;

    /**
     * Backs getPriority and setPriority from the Prioritized interface.
     */
    @DatabaseField(columnName = "new_priority") int mPriority = DEFAULT_PRIORITY;

    @DatabaseField(columnName = "num_requests_success") public int mNumRequestSuccess;

    /**
     * Stored page count. setRequests keeps it equal to the list size, but readFromCursor loads it
     * without loading any list, which is why getPageFilenames relies on this count and not on
     * getNumRequests.
     */
    @DatabaseField(columnName = "total_requests") public int mNumRequests;

    @DatabaseField(columnName = "chapter_order") public int chapterOrder;

    /**
     * These fields are not database columns. They survive only through writeJson and readJson, and
     * newBaseTask resets mRetryCount to 0.
     */
    public int mGroupCount;
    public boolean mAutoReload;
    public int mRetryCount;
    public int mExtraCount;

    /**
     * Null until setRequests or readJson supplies a list; newBaseTask leaves it null when it is
     * given no uris. getNumRequests and getPageUrls accept null, but setRequest does not.
     */
    List<Request> mRequests;
    /**
     * Touched only by writeJson and readJson in this class.
     */
    private int mGroupIndex;
    /**
     * Starts as an empty list so that addHeader can append on a freshly built task. readJson can
     * replace it with null when the JSON value is null.
     */
    private List<RequestHeader> mRequestHeaders = new ArrayList<>();

    // Task states
    public static final int STATE_RETRY_NORMAL_DOWNLOAD = 2;
    /**
     * The states form tracks by number: 0 to 2 is the normal track, 3 to 6 the automatic track, 7
     * to 10 the manual track, and 11 is success. canRetry and clampState compare states with < and
     * <=, so this numeric order is part of their logic and new values have to fit into it.
     */
    public static final int STATE_AUTO_FAILED = 6;
    public static final int STATE_NORMAL_DOWNLOAD = 1;
    public static final int STATE_FINISH_FAILED = 10;
    public static final int STATE_AUTO_CRAWL = 3;
    public static final int STATE_RETRIEVE_PAGES = 0;
    public static final int STATE_FINISH_SUCCESS = 11;
    public static final int STATE_MANUAL_RELOAD = 8;
    public static final int STATE_RETRY_MANUAL_RELOAD = 9;
    public static final int STATE_AUTO_RELOAD = 4;
    public static final int STATE_MANUAL_CRAWL = 7;
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000, which fits in an int.
     */
    public static final int ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;

    /**
     * The only control value that lets a task with status 193 run.
     */
    public static final int CONTROL_RUN = 0;

    /**
     * Appends a header pair and returns this for chaining. A null name throws
     * NullPointerException, a name containing ':' throws IllegalArgumentException, and a null
     * value is stored as an empty string. An exact name-and-value match already in the list is
     * skipped, but the same name with another value is added again. For example, adding Referer
     * with a twice leaves one entry, and then adding Referer with b makes two.
     */
    private DownloadTask addHeader(String header, String value) {
        if (header == null) {
            throw new NullPointerException("header cannot be null");
        }
        if (header.contains(":")) {
            throw new IllegalArgumentException("header may not contain ':'");
        }
        if (value == null) {
            value = "";
        }
        // Null entries, and entries with a null name or value, never match, so they cannot block
        // an add.
        for (RequestHeader reqHeader : mRequestHeaders) {
            if (reqHeader != null && reqHeader.header != null && reqHeader.header.equals(header) && reqHeader.value != null && reqHeader.value.equals(value)) {
                return this;
            }
        }
        // A new RequestHeader is created here, so the caller's objects are not the ones stored.
        // Its mTask link is left for the factories to set afterwards.
        mRequestHeaders.add(new RequestHeader(header, value));
        return this;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    /**
     * Returns the live list, or null when none is set. Elements added through it skip the field
     * copying that setRequests and setRequest perform.
     */
    public List<Request> getRequests() {
        return mRequests;
    }

    /**
     * Replaces one request in place, first giving it the task's current mETag, mNoIntegrity,
     * mDirName and a back reference. mRequests must already exist and index must lie within its
     * size, as List.set requires. mNumRequests is left alone because the size does not change.
     */
    public final void setRequest(int index, Request request) {
        request.mETag = mETag;
        request.mNoIntegrity = mNoIntegrity;
        request.mDirName = mDirName;
        request.mParentTask = this;
        mRequests.set(index, request);
    }

    /**
     * Counts the loaded list and returns 0 when there is none. For a task read from a cursor this
     * can differ from mNumRequests.
     */
    public int getNumRequests() {
        return mRequests != null ? mRequests.size() : 0;
    }

    /**
     * Returns one entry per request, in order. A null request yields a null entry so that
     * positions stay aligned with page indexes, and an empty list comes back when no requests are
     * loaded.
     */
    public List<String> getPageUrls() {
        List<String> pages = new ArrayList<>();
        if (mRequests != null) {
            for (Request page : mRequests) {
                pages.add(page != null ? page.mUri : null);
            }
        }
        return pages;
    }

    /**
     * Builds the paths from the stored mNumRequests and mDirName rather than from the request
     * list, so it also gives results for a task loaded from the database without its requests.
     */
    public List<String> getPageFilenames() {
        return DownloadHelper.createPathList(mNumRequests, mDirName);
    }

    /**
     * Replaces the list and keeps mNumRequests equal to its size, or 0 for null. Each request
     * receives mETag, mNoIntegrity and mDirName as they are at this call, so later changes to
     * those task fields do not reach requests already attached. Every element must be non-null,
     * because each one is dereferenced.
     */
    public void setRequests(List<Request> requests) {
        mRequests = requests;
        mNumRequests = requests != null ? requests.size() : 0;
        if (requests != null) {
            for (Request r : requests) {
                r.mETag = mETag;
                r.mNoIntegrity = mNoIntegrity;
                r.mDirName = mDirName;
                r.mParentTask = this;
            }
        }
    }

    /**
     * Returns the live list, which can be null after readJson.
     */
    public List<RequestHeader> getRequestHeaders() {
        return mRequestHeaders;
    }

    /**
     * Replaces the list and points each header's mTask at this task. The list and its entries must
     * be non-null, because the loop dereferences both.
     */
    public void setRequestHeaders(List<RequestHeader> headers) {
        mRequestHeaders = headers;
        for (RequestHeader rh : mRequestHeaders) {
            rh.mTask = this;
        }
    }

    /**
     * For example, id 42 and chapter name Ch 5 give [42 - Ch 5].
     */
    @Override public String toString() {
        return String.format("[%d - %s]", mId, mChapterName);
    }

    /**
     * Overwrites the column-backed fields from the cursor's current row and returns this. The
     * cursor must be positioned on a row and contain every column named here, since each index
     * comes from getColumnIndex without a check. Booleans are stored as integers, and only 1 reads
     * as true. mRequests, mRequestHeaders and the non-column fields keep whatever they held
     * before.
     */
    public final DownloadTask readFromCursor(Cursor c) {
        mId = c.getInt(c.getColumnIndex(ID_COLUMN));
        mChapterId = c.getInt(c.getColumnIndex(CHAPTER_ID_COLUMN));
        mMangaId = c.getInt(c.getColumnIndex(MANGA_ID_COLUMN));
        mSourceId = c.getInt(c.getColumnIndex(SOURCE_ID_COLUMN));
        mChapterName = c.getString(c.getColumnIndex(CHAPTER_NAME_COLUMN));
        mDescription = c.getString(c.getColumnIndex(DESCRIPTION_COLUMN));
        mDestination = c.getInt(c.getColumnIndex("destination"));
        mDestinationUri = c.getString(c.getColumnIndex(DESTINATION_URI_COLUMN));
        mDirName = c.getString(c.getColumnIndex(DIR_NAME_COLUMN));
        mAllowedNetworkTypes = c.getInt(c.getColumnIndex("allowed_network_types"));
        mMeteredAllowed = c.getInt(c.getColumnIndex("allow_metered")) == 1;
        mRoamingAllowed = c.getInt(c.getColumnIndex("allow_roaming")) == 1;
        mCookies = c.getString(c.getColumnIndex("cookiedata"));
        mUserAgent = c.getString(c.getColumnIndex("useragent"));
        mReferer = c.getString(c.getColumnIndex("referer"));
        mDeleted = c.getInt(c.getColumnIndex(DELETED_COLUMN));
        mDeleteAfter = c.getLong(c.getColumnIndex("delete_after"));
        mNumRetries = c.getInt(c.getColumnIndex("numfailed"));
        mNumReloads = c.getInt(c.getColumnIndex("num_reloads"));
        mETag = c.getString(c.getColumnIndex("etag"));
        mNoIntegrity = c.getInt(c.getColumnIndex("no_integrity")) == 1;
        mNotificationVisibility = c.getInt(c.getColumnIndex("visibility"));
        mControl = c.getInt(c.getColumnIndex(CONTROL_COLUMN));
        mStatus = c.getInt(c.getColumnIndex(STATUS_COLUMN));
        mRetryTime = c.getLong(c.getColumnIndex(RETRY_TIME_COLUMN));
        mLastMod = c.getLong(c.getColumnIndex("lastmod"));
        mMsg = c.getString(c.getColumnIndex("errorMsg"));
        mTotalBytes = c.getInt(c.getColumnIndex("total_bytes"));
        mCurrentBytes = c.getInt(c.getColumnIndex("current_bytes"));
        mPersisted = 1 == c.getInt(c.getColumnIndex(PERSISTED_COLUMN));
        mLevel = c.getInt(c.getColumnIndex(PRIORITY_COLUMN));
        mPriority = c.getInt(c.getColumnIndex(NEW_PRIORITY_COLUMN));
        mState = c.getInt(c.getColumnIndex(STATE_COLUMN));
        mNumRequestSuccess = c.getInt(c.getColumnIndex(NUM_REQUESTS_SUCCESS_COLUMN));
        mNumRequests = c.getInt(c.getColumnIndex(TOTAL_REQUESTS_COLUMN));
        mAutoDeleteDate = c.getLong(c.getColumnIndex(MARKED_AUTO_DELETE_DATE_COLUMN));
        chapterOrder = c.getInt(c.getColumnIndex(CHAPTER_ORDER_COLUMN));

        return this;
    }

    /**
     * Shared starting point for all four factories. A null or empty uris list means no requests
     * are attached, leaving mRequests null and mNumRequests 0. Otherwise Request.createRequests
     * turns each uri into a request and setRequests attaches them.
     */
    private static DownloadTask newBaseTask(List<String> uris, String chapterName, int chapterId, int mangaId, int sourceId, String refUri, int chapterOrder) {

        DownloadTask task = new DownloadTask();
        boolean willCrawl = uris == null || uris.size() == 0;
        if (!willCrawl) {
            task.setRequests(Request.createRequests(uris));
        }
        task.mDestination = 0;
        // Fall back to the generated directory when refUri is empty
        String outDirPath = DownloadHelper.buildTimestampedPath(sourceId, mangaId, null, chapterId);
        // An empty or null refUri selects the generated path. Any other string becomes the
        // directory exactly as given, so a refUri of ch5 gives mDirName ch5.
        boolean isInvalidUri = refUri == null || "".equals(refUri);
        task.mDirName = isInvalidUri ? outDirPath : refUri;
        task.mNotificationVisibility = 1;
        task.mNoIntegrity = true;
        task.mETag = null;
        task.mChapterId = chapterId;
        task.mMangaId = mangaId;
        task.mSourceId = sourceId;
        task.mChapterName = chapterName;
        task.mTotalBytes = -1;
        task.mCurrentBytes = 0;
        // New tasks start at LEVEL_WIFI_ONLY, so the wifi-only user setting applies to them, and
        // they start persisted.
        task.mLevel = LEVEL_WIFI_ONLY;
        task.mPersisted = true;
        task.mRetryCount = 0;
        task.mNumReloads = 0;
        task.mNumRetries = 0;
        task.mNumRequestSuccess = 0;
        // 190 is one of the statuses that isReadyToRun accepts with no further test, so a new task
        // is runnable as soon as its control, deletion flag and state allow.
        task.mStatus = 190;
        task.chapterOrder = chapterOrder;
        return task;
    }

    /**
     * Builds a base task, then adds each source header through addHeader, so the same rules apply.
     * A null key throws NullPointerException, a key containing ':' throws
     * IllegalArgumentException, and exact duplicates are dropped.
     */
    public static DownloadTask createWithSourceHeaders(List<String> uris, String chapterName, int chapterId, int mangaId, int sourceId, String refUri, List<SourceHeader> sourceHeaders, int chapterOrder) {
        DownloadTask task = newBaseTask(uris, chapterName, chapterId, mangaId, sourceId, refUri, chapterOrder);
        //Headers
        if (sourceHeaders != null) {
            for (SourceHeader rh : sourceHeaders) {
                // Null entries in the list are skipped rather than rejected.
                if (rh != null) {
                    task.addHeader(rh.getKey(), rh.getValue());
                }
            }
            // addHeader leaves mTask unset, so this pass links every stored header to the task.
            // With null sourceHeaders the list is still empty and there is nothing to link.
            for (RequestHeader rh : task.getRequestHeaders()) {
                rh.mTask = task;
            }
        }

        return task;
    }

    /**
     * Works like createWithSourceHeaders but takes the name and value from RequestHeader objects.
     * Only new objects with the same pairs are stored, not the objects passed in.
     */
    public static DownloadTask createWithRequestHeaders(List<String> uris, String chapterName, int chapterId, int mangaId, int sourceId, String refUri, List<RequestHeader> sourceHeaders, int chapterOrder) {
        DownloadTask task = newBaseTask(uris, chapterName, chapterId, mangaId, sourceId, refUri, chapterOrder);
        //Headers
        if (sourceHeaders != null) {
            for (RequestHeader rh : sourceHeaders) {
                if (rh != null) {
                    task.addHeader(rh.header, rh.value);
                }
            }
            for (RequestHeader rh : task.getRequestHeaders()) {
                rh.mTask = task;
            }
        }

        return task;
    }

    /**
     * Builds a non-persisted task with the given level. The uris and refUri arguments are not used.
     */
    public static DownloadTask createTransientWithSourceHeaders(int priority, List<String> uris, String chapterName, int chapterId, int mangaId, int sourceId, String refUri, List<SourceHeader> sourceHeaders, int chapterOrder) {
        // Because null is passed for uris and refUri, no requests are attached and mDirName is
        // always the path built by DownloadHelper.buildTimestampedPath.
        DownloadTask task = createWithSourceHeaders(null, chapterName, chapterId, mangaId, sourceId, null, sourceHeaders, chapterOrder);
        // The priority argument goes into mLevel, not mPriority. It therefore affects the
        // wifi-only test in isNetworkAllowed and does not change getPriority.
        task.mLevel = priority;
        task.mPersisted = false;
        // Visibility 2 and mPersisted false distinguish these tasks from the 1 and true that
        // newBaseTask sets.
        task.mNotificationVisibility = 2;
        return task;
    }

    /**
     * Builds a non-persisted task with the given level. The uris and refUri arguments are not used.
     */
    public static DownloadTask createTransientWithRequestHeaders(int priority, List<String> uris, String chapterName, int chapterId, int mangaId, int sourceId, String refUri, List<RequestHeader> sourceHeaders, int chapterOrder) {
        // Applies the same overrides as createTransientWithSourceHeaders, after the headers have
        // been copied.
        DownloadTask task = createWithRequestHeaders(null, chapterName, chapterId, mangaId, sourceId, null, sourceHeaders, chapterOrder);
        task.mLevel = priority;
        task.mPersisted = false;
        task.mNotificationVisibility = 2;
        return task;
    }

    public String getOutputDir() {
        return mDirName;
    }

    /**
     * Changes only the task's own field; requests attached earlier keep the directory they copied.
     */
    public void setOutputDir(String dirName) {
        mDirName = dirName;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * Reads mPriority, which is stored in the new_priority column, not mLevel.
     */
    @Override public int getPriority() {
        return mPriority;
    }

    public int getLevel() {
        return mLevel;
    }

    @Override public void setPriority(int priority) {
        mPriority = priority;
    }

    public int getState() {
        return mState;
    }

    public void setState(int nextState) {
        mState = nextState;
    }

    /**
     * Leaves the current track and jumps to the start or the failure of the next one. From the
     * normal track (0 to 2) it goes to STATE_AUTO_CRAWL when
     * ServerConfig.isInServerAppList(mSourceId) is true and to STATE_AUTO_FAILED otherwise.
     * Automatic states 3 to 5 go to STATE_AUTO_FAILED, STATE_AUTO_FAILED opens the manual track,
     * and manual states 7 to 9 go to STATE_FINISH_FAILED. Both finished states have no case and
     * stay as they are.
     */
    public final void escalateState() {
        boolean retryManual = ServerConfig.isInServerAppList(mSourceId);

        switch (mState) {
            case STATE_AUTO_CRAWL:
            case STATE_AUTO_RELOAD:
            case STATE_RETRY_AUTO_RELOAD:
                mState = STATE_AUTO_FAILED;
                break;
            case STATE_AUTO_FAILED:
                mState = STATE_MANUAL_CRAWL;
                break;

            case STATE_MANUAL_CRAWL:
            case STATE_MANUAL_RELOAD:
            case STATE_RETRY_MANUAL_RELOAD:
                mState = STATE_FINISH_FAILED;
                break;

            case STATE_RETRIEVE_PAGES:
            case STATE_NORMAL_DOWNLOAD:
            case STATE_RETRY_NORMAL_DOWNLOAD:
                mState = retryManual ? STATE_AUTO_CRAWL : STATE_AUTO_FAILED;
                break;
        }
    }

    /**
     * Moves one step forward inside a track and never leaves it: crawl goes to reload, reload goes
     * to its retry, 0 goes to 1, and 1 goes to 2. States 2, 5, 6, 9, 10 and 11 have no case, so
     * calling this there changes nothing, and escalateState or advanceState is needed to move on.
     */
    public final void progressState() {
        switch (mState) {
            case STATE_AUTO_CRAWL:
                mState = STATE_AUTO_RELOAD;
                break;
            case STATE_AUTO_RELOAD:
                mState = STATE_RETRY_AUTO_RELOAD;
                break;

            case STATE_MANUAL_CRAWL:
                mState = STATE_MANUAL_RELOAD;
                break;
            case STATE_MANUAL_RELOAD:
                mState = STATE_RETRY_MANUAL_RELOAD;
                break;

            case STATE_RETRIEVE_PAGES:
                mState = STATE_NORMAL_DOWNLOAD;
                break;
            case STATE_NORMAL_DOWNLOAD:
                mState = STATE_RETRY_NORMAL_DOWNLOAD;
                break;

        }
    }

    /**
     * Walks all states as a single chain: 0, 1, 2, then 3 or 6 depending on
     * ServerConfig.isInServerAppList(mSourceId), then 4, 5, 6, 7, 8, 9 and finally 10. For a
     * source outside that list, state 2 goes straight to 6 and skips the automatic crawl and
     * reloads. The two finished states have no case and stay put.
     */
    public final void advanceState() {
        boolean retryManual = ServerConfig.isInServerAppList(mSourceId);
        switch (mState) {
            case STATE_RETRIEVE_PAGES:
                mState = STATE_NORMAL_DOWNLOAD;
                break;
            case STATE_NORMAL_DOWNLOAD:
                mState = STATE_RETRY_NORMAL_DOWNLOAD;
                break;
            case STATE_RETRY_NORMAL_DOWNLOAD:
                mState = retryManual ? STATE_AUTO_CRAWL : STATE_AUTO_FAILED;
                break;
            case STATE_AUTO_CRAWL:
                mState = STATE_AUTO_RELOAD;
                break;
            case STATE_AUTO_RELOAD:
                mState = STATE_RETRY_AUTO_RELOAD;
                break;
            case STATE_RETRY_AUTO_RELOAD:
                mState = STATE_AUTO_FAILED;
                break;
            case STATE_AUTO_FAILED:
                mState = STATE_MANUAL_CRAWL;
                break;
            case STATE_MANUAL_CRAWL:
                mState = STATE_MANUAL_RELOAD;
                break;
            case STATE_MANUAL_RELOAD:
                mState = STATE_RETRY_MANUAL_RELOAD;
                break;
            case STATE_RETRY_MANUAL_RELOAD:
                mState = STATE_FINISH_FAILED;
                break;

        }
    }

    /**
     * True for the download and reload states and their retries, which are 1, 2, 4, 5, 8 and 9.
     * Crawl states, STATE_RETRIEVE_PAGES and the failed or finished states are not counted.
     */
    public final boolean isInProgress() {
        return mState == STATE_NORMAL_DOWNLOAD || mState == STATE_RETRY_NORMAL_DOWNLOAD || mState == STATE_AUTO_RELOAD || mState == STATE_RETRY_AUTO_RELOAD || mState == STATE_MANUAL_RELOAD
                || mState == STATE_RETRY_MANUAL_RELOAD;
    }

    /**
     * STATE_AUTO_FAILED counts as finished here even though escalateState and advanceState can
     * still move it to STATE_MANUAL_CRAWL. isReadyToRun therefore refuses a task in that state
     * until something else changes mState.
     */
    public final boolean isFinished() {
        return (mState == STATE_FINISH_SUCCESS || mState == STATE_FINISH_FAILED || mState == STATE_AUTO_FAILED);
    }

    /**
     * For a source in ServerConfig's list, states 0 to 4 qualify; for any other source, only 0 and
     * 1 qualify. States 7 and 8 qualify for both kinds of source. So state 2 returns true for a
     * listed source and false otherwise, and states 5, 6, 9, 10 and 11 always return false.
     */
    public final boolean canRetry() {
        boolean retryManual = ServerConfig.isInServerAppList(mSourceId);
        return (retryManual && mState < STATE_RETRY_AUTO_RELOAD || !retryManual && mState < STATE_RETRY_NORMAL_DOWNLOAD) || (mState >= STATE_MANUAL_CRAWL && mState < STATE_RETRY_MANUAL_RELOAD);
    }

    /**
     * Any state below 10 ends at STATE_FINISH_FAILED in one call. The first test maps 0 to 5 onto
     * 6, and the second test then maps 6 to 9 onto 10. For example, state 3 becomes 6 and then 10,
     * while state 8 goes straight to 10. States 10 and 11 are left unchanged.
     */
    public final void clampState() {
        // Moves any unfinished state to its failed state
        if (mState <= STATE_RETRY_AUTO_RELOAD) {
            mState = STATE_AUTO_FAILED;
        }
        // Because this test runs after the first one, a state that was just set to 6 is caught
        // here as well.
        if (mState >= STATE_AUTO_FAILED && mState <= STATE_RETRY_MANUAL_RELOAD) {
            mState = STATE_FINISH_FAILED;
        }
    }

    /**
     * Decides whether the task may start at time now. The task must not be paused or stopped, must
     * not be marked deleted, and must not be finished. After that, mStatus decides, and any status
     * without a case leaves the answer false.
     */
    public final boolean isReadyToRun(long now) {
        boolean ready = false;
        if (mControl != CONTROL_PAUSED && mControl != CONTROL_STOPPED && mDeleted != 1 && !isFinished()) {
            // Fetched from the app's injector before the switch, though only statuses 195 and 196
            // use it.
            RecordMarkerD recordMarker = AppComponentHolder.instance.appInjector.getRecordMarkerD();
            switch (mStatus) {
                case 190:
                case 192:
                case 197:
                    ready = true;
                    break;
                // Status 193 needs mControl to be exactly CONTROL_RUN, so a task with control 3
                // passes the outer test but fails here.
                case 193:
                    if (mControl == CONTROL_RUN) {
                        ready = true;
                    }
                    break;
                // For status 194 the task waits until mRetryTime is reached. With mRetryTime 5000,
                // now 4999 gives false and now 5000 gives true.
                case 194:
                    if (mRetryTime <= now) {
                        ready = true;
                    }
                    break;
                // Both statuses defer to the user's network settings through isNetworkAllowed,
                // which also logs a warning whenever the network is refused.
                case 195:
                case 196:
                    ready = isNetworkAllowed(recordMarker);
                    break;
                // Status 199 is ready only while external storage reports MEDIA_MOUNTED; any other
                // storage state, such as read-only or removed, keeps the task waiting.
                case 199:
                    ready = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                    break;
                default:
                    break;
            }
        }
        return ready;
    }

    /**
     * Returns a readable label for a state number. Each value from 0 to 11 has its own text, and
     * any other number gives Nothing.
     */
    public static String describeState(int state) {
        switch (state) {
            case STATE_AUTO_CRAWL:
                return "Auto crawl pages";
            case STATE_AUTO_RELOAD:
                return "Auto reload download";
            case STATE_RETRY_AUTO_RELOAD:
                return "Retry auto reload download";
            case STATE_AUTO_FAILED:
                return "Auto download failed";

            case STATE_MANUAL_CRAWL:
                return "Manual crawl pages";
            case STATE_MANUAL_RELOAD:
                return "Manual reload download";
            case STATE_RETRY_MANUAL_RELOAD:
                return "Retry manual reload download";
            case STATE_FINISH_FAILED:
                return "Finish failed";

            case STATE_RETRIEVE_PAGES:
                return "Normal retrieve pages";
            case STATE_NORMAL_DOWNLOAD:
                return "Normal download";
            case STATE_RETRY_NORMAL_DOWNLOAD:
                return "Retry normal download";
            case STATE_FINISH_SUCCESS:
                return "Finish success";

            default:
                return "Nothing";
        }
    }

    /**
     * Checks the download network settings; wifi-only applies to tasks of level {@link #LEVEL_WIFI_ONLY}.
     */
    public final boolean isNetworkAllowed(RecordMarkerD settings) {
        // The three settings are read by key on every call, so a change in the settings takes
        // effect at the next check.
        boolean allowRoaming = settings.getBoolean("download-roaming-allowed");
        boolean allowCellular = settings.getBoolean("download-metered-allowed");
        boolean isWifiOnly = settings.getBoolean("download-with-wifi-only");
        // The wifi-only setting is passed on only for LEVEL_WIFI_ONLY tasks. With the setting on,
        // a level 1 task passes true, while a LEVEL_UNLIMITED task passes false and so does not
        // request that restriction.
        int err = NetworkUtils.getNetworkStatusWithType(allowRoaming, allowCellular, isWifiOnly && mLevel == LEVEL_WIFI_ONLY);
        // 1 means the network may be used
        if (err != 1) {
            // The warning includes the task id, the reason text from describeNetworkError and the
            // four inputs, so a refused check can be traced afterwards.
            Logger2.getLogger("DownloadTask").warn(
                    "DownloadTask#%d cannot use network for download: %s.\n" + "RoamingAllowed: %s, CellularAllowed: %s, wifiOnly: %s, Level: %d", mId, describeNetworkError(err),
                    allowRoaming, allowCellular, isWifiOnly, mLevel);
        }
        return err == 1;
    }

    /**
     * Translate the code result error to string
     * @param err
     * @return
     */
    private static String describeNetworkError(int err) {
        // Codes without a case map to Unknown. Code 1 never reaches this method from
        // isNetworkAllowed, since the log call only happens when the code is not 1.
        switch (err) {
            case 2:
                return "No connection";
            case 3:
                return "Max size exceeded";
            case 4:
                return "Recommended max size exceeded";
            case 5:
                return "Roaming not allowed";
            case 6:
                return "Cellular not allowed";
            case 7:
                return "Network blocked";
            default:
                return "Unknown";
        }
    }

    /**
     * Writes the task as one JSON object with the fields in a fixed order. For each field,
     * intValueWriter first emits the member name for a numeric code, then a Gson adapter chosen by
     * AdapterResolver for the declared type writes the value. Primitives are boxed before they are
     * written. The output also carries fields that have no table column, such as mGroupIndex,
     * mGroupCount, mExtraCount, mAutoReload and mRetryCount, so the JSON form holds more than the
     * database row.
     */
    public final void writeJson(final Gson gson, final JsonWriter out, final IntValueWriter intValueWriter) throws IOException {
        out.beginObject();
        if (true) {
            intValueWriter.writeIntValue(out, 348);
            // AdapterResolver receives the declared primitive class together with the boxed value,
            // not the value's runtime class.
            Class<Long> type = long.class;
            Long value = mId;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 83);
            Class<Integer> type = int.class;
            Integer value = mChapterId;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 37);
            Class<Integer> type = int.class;
            Integer value = mMangaId;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 129);
            Class<Integer> type = int.class;
            Integer value = mSourceId;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        // Codes passed here belong to intValueWriter only. readJson maps names back through
        // fieldIndexReader, whose indexes are a separate numbering; mId, for example, is written
        // with 348 but read under 659.
        if ((Object) this != mChapterName) {
            intValueWriter.writeIntValue(out, 238);
            Class<String> type = String.class;
            String value = mChapterName;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if ((Object) this != mDestinationUri) {
            intValueWriter.writeIntValue(out, 410);
            Class<String> type = String.class;
            String value = mDestinationUri;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 341);
            Class<Long> type = long.class;
            Long value = mAutoDeleteDate;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 517);
            Class<Integer> type = int.class;
            Integer value = chapterOrder;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if ((Object) this != mDirName) {
            intValueWriter.writeIntValue(out, 467);
            Class<String> type = String.class;
            String value = mDirName;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        // The two list fields use resolveByToken with a list type object instead of a Class,
        // because a plain List class would not tell Gson the element type.
        if (this != mRequestHeaders) {
            intValueWriter.writeIntValue(out, 444);
            RequestHeaderListType type = new RequestHeaderListType();
            List<RequestHeader> value = mRequestHeaders;
            AdapterResolver.resolveByToken(gson, type, value).write(out, value);
        }
        if ((Object) this != mDescription) {
            intValueWriter.writeIntValue(out, 426);
            Class<String> type = String.class;
            String value = mDescription;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 19);
            Class<Integer> type = int.class;
            Integer value = mAllowedNetworkTypes;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 60);
            Class<Boolean> type = boolean.class;
            Boolean value = mRoamingAllowed;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 463);
            Class<Boolean> type = boolean.class;
            Boolean value = mMeteredAllowed;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 211);
            Class<Boolean> type = boolean.class;
            Boolean value = mNoIntegrity;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 177);
            Class<Integer> type = int.class;
            Integer value = mDestination;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 477);
            Class<Integer> type = int.class;
            Integer value = mControl;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 470);
            Class<Integer> type = int.class;
            Integer value = mStatus;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 454);
            Class<Integer> type = int.class;
            Integer value = mNumRetries;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 23);
            Class<Integer> type = int.class;
            Integer value = mNumReloads;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 210);
            Class<Integer> type = int.class;
            Integer value = mRetryAfter;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 333);
            Class<Long> type = long.class;
            Long value = mRetryTime;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 349);
            Class<Long> type = long.class;
            Long value = mLastMod;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if ((Object) this != mCookies) {
            intValueWriter.writeIntValue(out, 638);
            Class<String> type = String.class;
            String value = mCookies;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if ((Object) this != mUserAgent) {
            intValueWriter.writeIntValue(out, 365);
            Class<String> type = String.class;
            String value = mUserAgent;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if ((Object) this != mReferer) {
            intValueWriter.writeIntValue(out, 494);
            Class<String> type = String.class;
            String value = mReferer;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 196);
            Class<Long> type = long.class;
            Long value = mTotalBytes;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 270);
            Class<Long> type = long.class;
            Long value = mCurrentBytes;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if ((Object) this != mETag) {
            intValueWriter.writeIntValue(out, 318);
            Class<String> type = String.class;
            String value = mETag;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 646);
            Class<Integer> type = int.class;
            Integer value = mDeleted;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 306);
            Class<Long> type = long.class;
            Long value = mDeleteAfter;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if ((Object) this != mMsg) {
            intValueWriter.writeIntValue(out, 162);
            Class<String> type = String.class;
            String value = mMsg;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 429);
            Class<Integer> type = int.class;
            Integer value = mLevel;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 405);
            Class<Integer> type = int.class;
            Integer value = mPriority;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 447);
            Class<Boolean> type = boolean.class;
            Boolean value = mPersisted;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 531);
            Class<Integer> type = int.class;
            Integer value = mNumRequestSuccess;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 557);
            Class<Integer> type = int.class;
            Integer value = mNumRequests;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 370);
            Class<Integer> type = int.class;
            Integer value = mState;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        // mRequests is null for a task built without uris, and the resolved adapter receives that
        // null value.
        if (this != mRequests) {
            intValueWriter.writeIntValue(out, 254);
            RequestListType type = new RequestListType();
            List<Request> value = mRequests;
            AdapterResolver.resolveByToken(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 140);
            Class<Integer> type = int.class;
            Integer value = mRetryCount;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 92);
            Class<Integer> type = int.class;
            Integer value = mNotificationVisibility;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 583);
            Class<Integer> type = int.class;
            Integer value = mGroupIndex;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 1);
            Class<Integer> type = int.class;
            Integer value = mGroupCount;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 359);
            Class<Integer> type = int.class;
            Integer value = mExtraCount;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        if (true) {
            intValueWriter.writeIntValue(out, 539);
            Class<Boolean> type = boolean.class;
            Boolean value = mAutoReload;
            AdapterResolver.resolve(gson, type, value).write(out, value);
        }
        // Closes the single object opened at the start, which is the shape readJson expects.
        out.endObject();
    }

    /**
     * Reads the fields by the index that fieldIndexReader gives for each name.
     */
    public final void readJson(final Gson gson, final JsonReader in, final FieldIndexReader fieldIndexReader) throws IOException {
        // Names may arrive in any order. A name that is absent leaves its field at its current
        // value, so a fresh object keeps its constructor defaults, such as DEFAULT_PRIORITY.
        in.beginObject();
        fieldLoop:
        while (in.hasNext()) {
            // fieldIndexReader turns the next member name into an int, and the switch below picks
            // the field by that number.
            int index = fieldIndexReader.readNameCode(in);
            // This inner loop runs at most once per name, because every field case continues
            // fieldLoop and every other case reaches skipValue and then break.
            while (true) {
                // A JSON null is detected before any read so that it can be consumed with nextNull
                // rather than handed to an adapter.
                boolean peeked = (in.peek() != JsonToken.NULL);
                if (true) {
                    switch (index) {
                        // For primitive fields, a JSON null is consumed and the field keeps its
                        // previous value, as this branch does for mRetryCount.
                        case 4:
                            if (peeked) {
                                mRetryCount = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        // These listed indexes have no field in this class. They share the default
                        // path, so their values are skipped exactly like names the reader does not
                        // know.
                        case 15:
                        case 68:
                        case 80:
                        case 81:
                        case 83:
                        case 136:
                        case 149:
                        case 167:
                        case 196:
                        case 243:
                        case 253:
                        case 311:
                        case 320:
                        case 325:
                        case 326:
                        case 340:
                        case 355:
                        case 358:
                        case 360:
                        case 396:
                        case 400:
                        case 405:
                        case 407:
                        case 411:
                        case 417:
                        case 424:
                        case 451:
                        case 460:
                        case 474:
                        case 475:
                        case 479:
                        case 488:
                        case 491:
                        case 493:
                        case 504:
                        case 505:
                        case 545:
                        case 551:
                        case 552:
                        case 561:
                        case 573:
                        case 576:
                        case 579:
                        case 583:
                        case 588:
                        case 596:
                        case 597:
                        case 600:
                        case 608:
                        case 655:
                            break;
                        case 49:
                            if (peeked) {
                                mLevel = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 54:
                            if (peeked) {
                                mGroupIndex = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 65:
                            if (peeked) {
                                mNumRequestSuccess = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 84:
                            if (peeked) {
                                // The list is read with the RequestListType adapter. Here the
                                // requests do not get mParentTask or the copied task fields, and
                                // mNumRequests is not updated; setRequests is the method that does
                                // those things.
                                mRequests = (List<Request>) gson.getAdapter(new RequestListType()).read(in);
                                continue fieldLoop;
                            }
                            // Unlike primitives, reference fields are set to null when the JSON
                            // value is null.
                            mRequests = null;
                            in.nextNull();
                            continue fieldLoop;
                        case 88:
                            if (peeked) {
                                mMsg = gson.getAdapter(String.class).read(in);
                                continue fieldLoop;
                            }
                            mMsg = null;
                            in.nextNull();
                            continue fieldLoop;
                        case 96:
                            if (peeked) {
                                // Long fields are read through the Long adapter, and the result is
                                // unboxed into the primitive.
                                mRetryTime = gson.getAdapter(Long.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 105:
                            if (peeked) {
                                // The state is restored as a raw number with no range check;
                                // describeState returns Nothing for values outside 0 to 11.
                                mState = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 111:
                            if (peeked) {
                                mExtraCount = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 121:
                            if (peeked) {
                                mReferer = gson.getAdapter(String.class).read(in);
                                continue fieldLoop;
                            }
                            mReferer = null;
                            in.nextNull();
                            continue fieldLoop;
                        case 129:
                            if (peeked) {
                                mGroupCount = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 130:
                            if (peeked) {
                                mNumRetries = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 148:
                            if (peeked) {
                                mCookies = gson.getAdapter(String.class).read(in);
                                continue fieldLoop;
                            }
                            mCookies = null;
                            in.nextNull();
                            continue fieldLoop;
                        case 159:
                            if (peeked) {
                                // The status is restored as a raw code, and isReadyToRun treats
                                // codes without a case as not ready.
                                mStatus = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 181:
                            if (peeked) {
                                mAutoDeleteDate = gson.getAdapter(Long.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 195:
                            if (peeked) {
                                mDestination = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 227:
                            if (peeked) {
                                mDescription = gson.getAdapter(String.class).read(in);
                                continue fieldLoop;
                            }
                            mDescription = null;
                            in.nextNull();
                            continue fieldLoop;
                        case 298:
                            if (peeked) {
                                mRoamingAllowed = gson.getAdapter(Boolean.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 305:
                            if (peeked) {
                                mNumRequests = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 308:
                            if (peeked) {
                                mControl = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 329:
                            if (peeked) {
                                mUserAgent = gson.getAdapter(String.class).read(in);
                                continue fieldLoop;
                            }
                            mUserAgent = null;
                            in.nextNull();
                            continue fieldLoop;
                        case 387:
                            if (peeked) {
                                mDeleteAfter = gson.getAdapter(Long.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 422:
                            if (peeked) {
                                mMangaId = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 431:
                            if (peeked) {
                                chapterOrder = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 434:
                            if (peeked) {
                                // When present, this overwrites the DEFAULT_PRIORITY value set
                                // when the object was constructed.
                                mPriority = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 435:
                            if (peeked) {
                                mCurrentBytes = gson.getAdapter(Long.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 442:
                            if (peeked) {
                                mDestinationUri = gson.getAdapter(String.class).read(in);
                                continue fieldLoop;
                            }
                            mDestinationUri = null;
                            in.nextNull();
                            continue fieldLoop;
                        case 454:
                            if (peeked) {
                                mAutoReload = gson.getAdapter(Boolean.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 456:
                            if (peeked) {
                                mETag = gson.getAdapter(String.class).read(in);
                                continue fieldLoop;
                            }
                            mETag = null;
                            in.nextNull();
                            continue fieldLoop;
                        case 461:
                            if (peeked) {
                                mChapterName = gson.getAdapter(String.class).read(in);
                                continue fieldLoop;
                            }
                            mChapterName = null;
                            in.nextNull();
                            continue fieldLoop;
                        case 480:
                            if (peeked) {
                                mPersisted = gson.getAdapter(Boolean.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 503:
                            if (peeked) {
                                // Headers read here have no mTask link; setRequestHeaders is the
                                // method that sets it.
                                mRequestHeaders = (List<RequestHeader>) gson.getAdapter(new RequestHeaderListType()).read(in);
                                continue fieldLoop;
                            }
                            mRequestHeaders = null;
                            in.nextNull();
                            continue fieldLoop;
                        case 515:
                            if (peeked) {
                                mLastMod = gson.getAdapter(Long.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 519:
                            if (peeked) {
                                mTotalBytes = gson.getAdapter(Long.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 529:
                            if (peeked) {
                                mChapterId = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 533:
                            if (peeked) {
                                mDeleted = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 556:
                            if (peeked) {
                                mAllowedNetworkTypes = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 574:
                            if (peeked) {
                                mNumReloads = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 614:
                            if (peeked) {
                                mNoIntegrity = gson.getAdapter(Boolean.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 617:
                            if (peeked) {
                                // A JSON null sets mDirName to null rather than back to the
                                // empty-string default.
                                mDirName = gson.getAdapter(String.class).read(in);
                                continue fieldLoop;
                            }
                            mDirName = null;
                            in.nextNull();
                            continue fieldLoop;
                        case 621:
                            if (peeked) {
                                mRetryAfter = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 631:
                            if (peeked) {
                                mNotificationVisibility = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 659:
                            if (peeked) {
                                // The stored id is restored too, so a task read from JSON keeps
                                // its database identity.
                                mId = gson.getAdapter(Long.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 660:
                            if (peeked) {
                                mMeteredAllowed = gson.getAdapter(Boolean.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        case 664:
                            if (peeked) {
                                mSourceId = gson.getAdapter(Integer.class).read(in);
                                continue fieldLoop;
                            }
                            in.nextNull();
                            continue fieldLoop;
                        // Indexes with no case also end in skipValue, so extra names in the input
                        // are tolerated.
                        default:
                            break;
                    }
                }
                // skipValue consumes the whole value, including nested objects or arrays, so the
                // reader is left at the next name.
                in.skipValue();
                break;
            }
        }
        // Requires that the object has been fully consumed; every branch above has either read or
        // skipped its value.
        in.endObject();
    }
}
