/*
 * Builds AppSyncFavorite records from three kinds of sync input and defines when two records are
 * equal. parse picks a branch by the runtime type of its argument. The two favorite query types
 * copy the deletion status, the timestamps and the ids, and work out extraIds from their chapter
 * maps. A Manga fills only status, source, a formatted last update and oid. parseList applies
 * parse to each element, and equals and hashCode look at lastUpdate, source type, status and
 * extraIds only.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;

public final class AppSyncFavorite extends RecentItem {
    /**
     * Shared instance; parseList and parse are static, so callers do not need it.
     */
    public static final FavoriteParser FACTORY = new FavoriteParser((byte) 0);
    /**
     * True for Favorite2 input and false for FavoriteItem input; for a Manga it is true only when
     * the source id is 71.
     */
    public boolean appSync;
    /**
     * Updated chapter keys that are not also deleted keys; stays null for Manga input.
     */
    public List<String> extraIds;
    /**
     * Keys of the deleted-updated chapter map, which may be null; stays null for Manga input.
     */
    public List<String> ids;
    public String lastUpdate;
    public Integer status;

    @Override
    public final boolean equals(Object other) {
        // Intrinsics.areEqual treats two nulls as equal. oid, ids, title and appSync take no part
        // in the comparison.
        if ((other instanceof AppSyncFavorite) && Intrinsics.areEqual((Object) this.lastUpdate, (Object) ((AppSyncFavorite) other).lastUpdate) && Intrinsics.areEqual(getSourceType(), ((AppSyncFavorite) other).getSourceType()) && Intrinsics.areEqual((Object) this.status, (Object) ((AppSyncFavorite) other).status)) {
            SyncHelpers.Helpers helpers = SyncHelpers.INSTANCE;
            if (SyncHelpers.Helpers.sameElements(this.extraIds, ((AppSyncFavorite) other).extraIds)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes lastUpdate, status, extraIds and source type with the multiplier 31, then adds
        // status a second time. Example with lastUpdate null, status 1, extraIds null and no
        // source type: 0 becomes (1+0)*31 = 31, extraIds adds 0, the source step is skipped, and
        // the last step gives 31*31+1 = 962.
        int result = 0;
        result = ((this.lastUpdate != null ? this.lastUpdate.hashCode() : 0) + result) * 31;
        result = ((this.status != null ? this.status.intValue() : 0) + result) * 31;
        result = (this.extraIds != null ? this.extraIds.hashCode() : 0) + result;
        Integer sourceType = getSourceType();
        // A null source type skips this step entirely, so the result is not multiplied by 31 here.
        if (sourceType != null) {
            result = sourceType.intValue() + result * 31;
        }
        return this.status != null ? result * 31 + this.status.intValue() : result;
    }

    public static final class FavoriteParser {
        private FavoriteParser() {
        }

        /**
         * The byte argument is ignored; this constructor only lets FACTORY be created.
         */
        public FavoriteParser(byte marker) {
            this();
        }

        /**
         * Null input gives an empty list. Otherwise each element is parsed in order, and the first
         * element that parse rejects ends the call with that exception, so no partial list is
         * returned.
         */
        public static List<AppSyncFavorite> parseList(List<? extends Object> items) throws JSONException {
            Collection results = new ArrayList();
            if (items == null) {
                return (List) results;
            }
            for (Object it : items) {
                FavoriteParser parser = AppSyncFavorite.FACTORY;
                results.add(parse(it));
            }
            return (List) results;
        }

        /**
         * Never returns null: a recognized type yields a new record, and any other input, null
         * included, ends in the thrown exception.
         */
        public static AppSyncFavorite parse(Object data) throws JSONException {
            AppSyncFavorite res = null;
            if (data instanceof ListFavoritesByUpdatedTimeLimitQuery.Favorite2) {
                res = new AppSyncFavorite();
                res.status = ((ListFavoritesByUpdatedTimeLimitQuery.Favorite2) data).deleted;
                // Favorite2 carries no source id, so it gets the fixed source 71, the same value
                // that sets appSync for Manga input.
                res.sourceType = 71;
                res.lastUpdate = ((ListFavoritesByUpdatedTimeLimitQuery.Favorite2) data).lastUpdated;
                res.mangaId = ((ListFavoritesByUpdatedTimeLimitQuery.Favorite2) data).updatedAt;
                res.appSync = true;
                res.oid = ((ListFavoritesByUpdatedTimeLimitQuery.Favorite2) data).oid;
                res.title = ((ListFavoritesByUpdatedTimeLimitQuery.Favorite2) data).createdAt;
                Collection extra = new ArrayList();
                SyncHelpers.Helpers helpers = SyncHelpers.INSTANCE;
                // Either key list may come back null; the two checks below cover every
                // combination.
                List<String> deletedIds = SyncHelpers.Helpers.jsonKeys(((ListFavoritesByUpdatedTimeLimitQuery.Favorite2) data).deletedUpdatedChapters);
                SyncHelpers.Helpers helpers2 = SyncHelpers.INSTANCE;
                List<String> updatedIds = SyncHelpers.Helpers.jsonKeys(((ListFavoritesByUpdatedTimeLimitQuery.Favorite2) data).updatedChapters);
                res.ids = deletedIds;
                // Example: updated keys [a, b, c] and deleted keys [b] give extraIds [a, c]. With
                // deleted keys null, every updated key is kept. With updated keys null, extraIds
                // stays an empty list.
                if (updatedIds != null && deletedIds != null) {
                    for (String id : updatedIds) {
                        if (!deletedIds.contains(id)) {
                            extra.add(id);
                        }
                    }
                }
                if (updatedIds != null && deletedIds == null) {
                    extra.addAll(updatedIds);
                }
                res.extraIds = (List) extra;
            } else if (data instanceof ListOtherSourceFavoritesByUpdatedTimeLimitQuery.FavoriteItem) {
                res = new AppSyncFavorite();
                res.status = ((ListOtherSourceFavoritesByUpdatedTimeLimitQuery.FavoriteItem) data).deleted;
                // Unlike the Favorite2 branch, the source comes from the item's msid and appSync
                // is false.
                res.sourceType = ((ListOtherSourceFavoritesByUpdatedTimeLimitQuery.FavoriteItem) data).msid;
                res.lastUpdate = ((ListOtherSourceFavoritesByUpdatedTimeLimitQuery.FavoriteItem) data).lastUpdated;
                res.mangaId = ((ListOtherSourceFavoritesByUpdatedTimeLimitQuery.FavoriteItem) data).updatedAt;
                res.appSync = false;
                res.oid = ((ListOtherSourceFavoritesByUpdatedTimeLimitQuery.FavoriteItem) data).oid;
                res.title = ((ListOtherSourceFavoritesByUpdatedTimeLimitQuery.FavoriteItem) data).createdAt;
                Collection extra2 = new ArrayList();
                SyncHelpers.Helpers helpers3 = SyncHelpers.INSTANCE;
                List<String> deletedIds2 = SyncHelpers.Helpers.jsonKeys(((ListOtherSourceFavoritesByUpdatedTimeLimitQuery.FavoriteItem) data).deletedUpdatedChapters);
                SyncHelpers.Helpers helpers4 = SyncHelpers.INSTANCE;
                List<String> updatedIds2 = SyncHelpers.Helpers.jsonKeys(((ListOtherSourceFavoritesByUpdatedTimeLimitQuery.FavoriteItem) data).updatedChapters);
                res.ids = deletedIds2;
                if (updatedIds2 != null && deletedIds2 != null) {
                    for (String id : updatedIds2) {
                        if (!deletedIds2.contains(id)) {
                            extra2.add(id);
                        }
                    }
                }
                if (updatedIds2 != null && deletedIds2 == null) {
                    extra2.addAll(updatedIds2);
                }
                res.extraIds = (List) extra2;
            } else if (data instanceof Manga) {
                res = new AppSyncFavorite();
                // A local Manga is recorded as not deleted, taking the FALSE flag's value.
                res.status = BooleanFlag.FALSE.value;
                res.sourceType = ((Manga) data).getSource().getId();
                IsoDateUtils.IsoDateHelper isoDateHelper = IsoDateUtils.HELPER;
                // Stored as text through IsoDateHelper.format, in the same String field that the
                // query branches fill from lastUpdated.
                res.lastUpdate = IsoDateUtils.IsoDateHelper.format(((Manga) data).getLastUpdate());
                res.appSync = ((Manga) data).getSource().getId() == 71;
                res.oid = ((Manga) data).getOid();
            } else {
                // sneakyThrow throws the exception itself, so the outer throw never runs; it only
                // marks the branch as ending for the compiler.
                throw sneakyThrow(new Exception("Parse AppSyncFavoriteResponse Error"));
            }
            return res;
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
