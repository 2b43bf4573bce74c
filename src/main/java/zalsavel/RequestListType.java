/*
 * TypeToken subclass that keeps the List<Request> type after erasure, so Gson can build a list of
 * Request.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;
import com.zalsavel.mangarock.android.lib.downloads.Request;

import java.util.List;

public final class RequestListType extends TypeToken<List<Request>> {}
