/*
 * Gson type token that captures the generic type List<RecentMangaEntry>.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MangaRecordListToken extends TypeToken<List<RecentMangaEntry>> {
 public MangaRecordListToken() {
	super();
 }
}
