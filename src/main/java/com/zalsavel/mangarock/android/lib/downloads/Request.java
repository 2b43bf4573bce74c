package com.zalsavel.mangarock.android.lib.downloads;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import zalsavel.Logger;
import zalsavel.PageRole;
import zalsavel.Storable;

/**
 * One page of a DownloadTask: its URL, its place in the chapter (mOrder) and its transfer state.
 * Persisted by ORMLite in table Request (the columns DownloadCacheServiceImpl and RequestWorker
 * read and update); the task copies its etag, integrity flag and directory into each request.
 */
@DatabaseTable(tableName = "Request")
public class Request implements Storable {
    public static final Logger logger = Logger.createLogger().tag("Downloader-Request");

    @DatabaseField(columnName = "id", generatedId = true) public long mId;
    @DatabaseField(columnName = "uri") public String mUri;
    @DatabaseField(columnName = "status") public int mStatus;
    @DatabaseField(columnName = "file_name") public String mFileName;
    @DatabaseField(columnName = "hint") public String mFileNameHint;
    @DatabaseField(columnName = "mimetype") public String mMimeType;
    @DatabaseField(columnName = "total_bytes") public long mTotalBytes;
    @DatabaseField(columnName = "current_bytes") public long mCurrentBytes;
    @DatabaseField(columnName = "order") public int mOrder;
    @DatabaseField(columnName = "etag") public String mETag;
    @DatabaseField(columnName = "no_integrity") public boolean mNoIntegrity;
    @DatabaseField(columnName = "numfailed") public int mNumFailed;
    @DatabaseField(columnName = "retry_after") public int mRetryAfter;
    @DatabaseField(columnName = "errorMsg") public String mErrMsg;
    @DatabaseField(columnName = "role") public PageRole mRole;
    @DatabaseField(columnName = "task_id", foreign = true) public DownloadTask mParentTask;

    /** The task's page directory, set by DownloadTask.setRequest(s); not stored. */
    public String mDirName;
    /** Whether an interrupted transfer of this page may continue where it stopped; not stored. */
    public boolean resumable;
    /** A page whose failure is final at once (no retry). */
    public boolean noRetry;

    public Request() {
    }

    public Request(String uri, int order, PageRole role) {
        mUri = uri;
        mOrder = order;
        mRole = role;
        mFileNameHint = zalsavel.DownloadHelper.formatIndexSuffix(order);
    }

    public void setUri(String uri) {
        mUri = uri;
    }

    /** One request per URI, in list order. */
    public static List<Request> createRequests(List<String> uris) {
        List<Request> requests = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            requests.add(new Request(uris.get(i), i, null));
        }
        return requests;
    }

    /** size requests without URL (pages whose URL is not crawled yet), in page order. */
    public static List<Request> createList(int size) {
        List<Request> requests = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            requests.add(new Request(null, i, null));
        }
        return requests;
    }

    /** Page URLs (their string form) to requests; null for no list. */
    public static List<Request> parseList(List<?> uris) {
        if (uris == null) return null;
        List<String> strings = new ArrayList<>();
        for (Object uri : uris) {
            strings.add(uri != null ? uri.toString() : null);
        }
        return createRequests(strings);
    }

    /** Writes the stored fields by name (fieldNames is not used: this class has no name codes). */
    public final void toJson(Gson gson, JsonWriter out, IntValueWriter fieldNames) throws IOException {
        out.beginObject();
        out.name("id").value(mId);
        out.name("uri").value(mUri);
        out.name("status").value(mStatus);
        out.name("file_name").value(mFileName);
        out.name("hint").value(mFileNameHint);
        out.name("mimetype").value(mMimeType);
        out.name("total_bytes").value(mTotalBytes);
        out.name("current_bytes").value(mCurrentBytes);
        out.name("order").value(mOrder);
        out.name("etag").value(mETag);
        out.name("no_integrity").value(mNoIntegrity);
        out.name("numfailed").value(mNumFailed);
        out.name("errorMsg").value(mErrMsg);
        out.name("role").value(mRole != null ? mRole.name() : null);
        out.endObject();
    }

    /** Reads what toJson wrote; unknown names are skipped (fieldIndex is not used). */
    public final void fromJson(Gson gson, JsonReader in, FieldIndexReader fieldIndex) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "id": mId = in.nextLong(); break;
                case "uri": mUri = in.nextString(); break;
                case "status": mStatus = in.nextInt(); break;
                case "file_name": mFileName = in.nextString(); break;
                case "hint": mFileNameHint = in.nextString(); break;
                case "mimetype": mMimeType = in.nextString(); break;
                case "total_bytes": mTotalBytes = in.nextLong(); break;
                case "current_bytes": mCurrentBytes = in.nextLong(); break;
                case "order": mOrder = in.nextInt(); break;
                case "etag": mETag = in.nextString(); break;
                case "no_integrity": mNoIntegrity = in.nextBoolean(); break;
                case "numfailed": mNumFailed = in.nextInt(); break;
                case "errorMsg": mErrMsg = in.nextString(); break;
                case "role": mRole = PageRole.valueOf(in.nextString()); break;
                default: in.skipValue();
            }
        }
        in.endObject();
    }
}
