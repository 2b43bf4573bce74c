/*
 * TypeToken subclass that keeps the List<RequestHeader> type after erasure, so Gson can build a
 * list of RequestHeader.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;
import com.zalsavel.mangarock.android.lib.model.RequestHeader;

import java.util.List;

public final class RequestHeaderListType extends TypeToken<List<RequestHeader>> {}
