/*
 * Provides a single shared SQLite-backed store for manga, favorites, recent reads, chapters and
 * category maps, built on an ORMLite base class that supplies the database and dbHelper fields.
 * Read methods build SQL selections from LIKE patterns and placeholder lists. They either hand the
 * open Cursor to the caller, who must close it, or copy rows into lists and maps and close the
 * cursor in a finally block. The bulk write methods run ORMLite DAO calls inside one database
 * transaction, so a batch commits or rolls back as a whole, and the two callback paths report each
 * stored manga as they go. Several short methods delete or reset whole tables or columns with
 * direct SQL.
 */
package zalsavel;

import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCategoryMap;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Implements LibraryDao over the inherited database and dbHelper; callers obtain the shared object
 * through getMangaCache.
 */
public final class MangaCacheServiceImpl extends OrmliteCacheServiceImpl implements LibraryDao {

	/**
	 * Chunk size for insertMangas; 1200 mangas are handled as chunks of 500, 500 and 200.
	 */
	private static final int BULK_INSERT_SIZE = 500;
	/**
	 * Chunk size for the id placeholders in insertCategoryMaps, which keeps each statement at 500
	 * bound arguments or fewer.
	 */
	private static final int BULK_DELETE_SIZE = 500;

	private static final Logger LOGGER = Logger.createLogger().tag("MangaCacheServiceImpl").reset();
	/**
	 * Created lazily by getMangaCache and reused afterwards.
	 */
	private static MangaCacheServiceImpl instance = null;
	private static final SparseArray<String> categoryNameCache = new SparseArray<>();

	/**
	 * Synchronized so that two threads making the first call concurrently still end up with one
	 * instance.
	 */
	public static synchronized MangaCacheServiceImpl getMangaCache() {
		if (instance == null) {
			instance = new MangaCacheServiceImpl();
		}
		return instance;
	}

	/**
	 * Deletes rather than inserts: for each chunk of up to 500 maps, it removes every
	 * MangaCategoryMap row whose manga_id is among the chunk's manga ids, and returns the total
	 * rows deleted. A null list returns 0.
	 */
	@Override public int insertCategoryMaps(List<MangaCategoryMap> list) {
		int n = 0;
		if (list != null) {
			// For example, 1200 maps give the ranges [0,500), [500,1000) and [1000,1200).
			for (int i = 0; i < list.size(); i += BULK_DELETE_SIZE) {
				final int end = Math.min(list.size(), i + BULK_DELETE_SIZE);
				// one placeholder per manga id
				final StringBuilder placeholders = new StringBuilder();
				final String[] ids = new String[end - i];
				for (int j = i; j < end; ++j) {
					if (j > i) {
						placeholders.append(",");
					}
					placeholders.append("?");
					// Only the manga id of each map is used, so a manga with several maps in the
					// list appears several times in the IN list.
					ids[j - i] = String.valueOf(list.get(j).getMangaId());
				}
				n += database.delete("MangaCategoryMap", "manga_id IN (" + placeholders + ")", ids);
			}
		}
		return n;
	}

	/**
	 * Get the comma-separated category names of a manga by id
	 *
	 * @param mangaId
	 * @return the category names, or "None"
	 */
	@Override public String getTitleById(int mangaId) {
		Cursor cursor = null;
		try {
			// Reads the manga's categories column; an unknown id gives an empty cursor and
			// therefore "None".
			cursor = database.query("Manga", new String[]{"categories"}, "_id = ?", new String[]{String.valueOf(mangaId)}, null, null, null);
			cursor.moveToFirst();

			if (cursor.getCount() <= 0 || cursor.getColumnCount() <= 0) {
				return "None";
			}

			String categories = cursor.getString(0);
			cursor.close();
			if (!TextUtils.isEmpty(categories)) {
				// Categories are stored as dot-wrapped ids such as ".3..7.", which the two
				// replaces turn into "3,7" for the IN clause; a value made only of a double dot
				// becomes "," and is treated as none.
				categories = categories.replace("..", ",");
				categories = categories.replace(".", "");

				if (categories.equals(",")) {
					return "None";
				}

				cursor = database.query("SourceCategoryMap", new String[]{"GROUP_CONCAT(DISTINCT(categoryName))"}, "categoryId IN (" + categories + ")", null, null, null, "categoryName ASC");
				if (cursor.getCount() <= 0) {
					return "None";
				}

				cursor.moveToFirst();
				String strCategory = cursor.getString(0);
				// An aggregate with no matching rows still returns one row holding NULL, so this
				// check, not the count check, catches ids that have no category names.
				if (strCategory == null) {
					return "None";
				}
				// Adds a space after each comma, so "Action,Drama" becomes "Action, Drama".
				return strCategory.replace(",", ", ");
			}
		} finally {
			// The first cursor is closed early and the variable is then reassigned, so this closes
			// whichever cursor is still open on every return path.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return "None";
	}

	/**
	 * Upserts all the mangas in one transaction, so either every row commits or none does. The
	 * 2000-item sublists only split the loop, because all chunks share that one transaction. Null
	 * or empty input does nothing.
	 */
	@Override public void saveAllMangas(List<Manga> list) throws Exception {
		if (list != null && list.size() > 0) {
			try {
				final Dao<Manga, Integer> dao = dbHelper.getDao(Manga.class);
				final int n = list.size();
				database.beginTransaction();
				try {
					for (int size = 0; size < n; size += 2000) {
						for (final Manga manga : list.subList(size, Math.min(size + 2000, n))) {
							dao.createOrUpdate(manga);
						}
					}
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			} catch (SQLException e) {
				LOGGER.wtf(String.format("Error happened with writeManga transaction. Size: %d", list.size()), new Object[0]);
				LOGGER.error(e, e.getMessage());
				// Dropping and recreating the table discards every stored manga, not just the
				// failed batch, and the exception still propagates to the caller.
				TableUtils.dropTable(dbHelper.getConnectionSource(), Manga.class, true);
				TableUtils.createTable(dbHelper.getConnectionSource(), Manga.class);
				throw e;
			} catch (Exception e2) {
				LOGGER.error(e2, e2.getMessage());
				throw e2;
			}
		}
	}

	/**
	 * Deletes the Manga rows matching the given objects through the DAO, 500 at a time, and
	 * returns how many were removed; null or empty input returns 0. No transaction is opened, so
	 * chunks deleted before a failure stay deleted. An SQLException also drops and recreates the
	 * Manga table.
	 */
	@Override public int insertMangas(List<Manga> list) throws Exception {
		int n = 0;
		if (list != null && list.size() > 0) {
			try {
				final Dao<Manga, Integer> dao = dbHelper.getDao(Manga.class);
				for (int size = list.size(), i = 0; i < size; i += BULK_INSERT_SIZE) {
					final int n2 = i + BULK_INSERT_SIZE;
					final List<Manga> subList = list.subList(i, Math.min(n2, size));
					if (subList == null || subList.size() == 0) {
						return n;
					}
					n += dao.delete(subList);
				}
				return n;
			} catch (SQLException e) {
				LOGGER.debug(e.getMessage(), new Object[0]);
				TableUtils.dropTable(dbHelper.getConnectionSource(), Manga.class, true);
				TableUtils.createTable(dbHelper.getConnectionSource(), Manga.class);
				throw e;
			} catch (Exception e2) {
				LOGGER.debug(e2.getMessage(), new Object[0]);
				throw e2;
			}
		}
		return 0;
	}

	/**
	 * Returns an open Favorites cursor that the caller must close. A non-empty key matches
	 * manga_name as a substring, so "one" becomes "%one%", and any % or _ inside the key acts as a
	 * LIKE wildcard.
	 */
	@Override public Cursor queryByKey(final String s) {
		Cursor cursor;
		// an empty or null key returns all favorites
		final String key = s;
		if ((key == null || "".equals(key) ? 1 : 0) != 0) {
			cursor = database.query("Favorites", null, null, null, null, null, null);
		} else {
			final String string = "%" + key + "%";
			cursor = database.query("Favorites", null, "manga_name LIKE ? ", new String[]{string}, null, null, null);
		}
		return cursor;
	}

	/**
	 * Deletes every Manga row belonging to the given source id.
	 */
	@Override public void deleteBySourceId(final int n) {
		database.delete("Manga", "source_id = ?", new String[]{String.valueOf(n)});
	}

	/**
	 * Reads ids from RecentManga, not Favorites. The cutoff is taken once per call from the
	 * current clock and is written into the SQL as a literal number.
	 */
	@Override public List<Integer> getFavoriteIds() {
		Cursor rawQuery = null;
		final List<Integer> list = new ArrayList<Integer>();
		try {
			// manga read within the last 30 days, newest first
			rawQuery = database.rawQuery("SELECT RecentManga._id FROM RecentManga WHERE RecentManga.read_time" + " >= " + (new Date().getTime() - 2592000000L) + " ORDER BY RecentManga" + "." + "read_time" + " DESC", null);
			rawQuery.moveToFirst();
			while (!rawQuery.isAfterLast()) {
				list.add(rawQuery.getInt(rawQuery.getColumnIndex("_id")));
				rawQuery.moveToNext();
			}
		} finally {
			if (rawQuery != null && !rawQuery.isClosed()) {
				rawQuery.close();
			}
		}
		return list;
	}

	/**
	 * Returns an open cursor over favorites joined to their manga. The two-argument scalar MAX
	 * picks the later of the manga's lastUpdate and the favorite's last_sync on each row, and the
	 * inner join drops favorites that have no Manga row.
	 */
	@Override public Cursor queryAll() {
		return database.rawQuery("SELECT Favorites.manga_id, Favorites.manga_oid, Favorites.source_id, Favorites.num_new_chapters, MAX(Manga.lastUpdate,Favorites.last_sync) AS last_sync FROM Favorites INNER JOIN Manga ON Favorites.manga_id = Manga._id", null);
	}

	/**
	 * Builds a favorites cursor joined to MangaSource. orderType selects the sort (0 name, 1
	 * author, 2 last_read, 3 last_sync), orderSource puts source_id first, s filters by substring
	 * on name, author or aliases, and b keeps only favorites with new chapters.
	 */
	@Override public Cursor queryByFlags(int orderType, boolean orderSource, final String s, final boolean b) {
		String orderBy = "";
		final SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
		// For example, orderSource true with orderType 2 gives "Favorites.source_id ASC,
		// Favorites.last_read DESC".
		if (orderSource) {
			orderBy = "" + "Favorites.source_id ASC, ";
		}
		switch (orderType) {
			case 0:
				orderBy += "Favorites.manga_name COLLATE NOCASE ASC";
				break;
			case 1:
				orderBy += "Favorites.author COLLATE NOCASE ASC";
				break;
			case 2:
				orderBy += "Favorites.last_read DESC";
				break;
			case 3:
				orderBy += "Favorites.last_sync DESC";
				break;
		}
		final String[] columns = {"Favorites.manga_id AS _id", "Favorites.manga_name", "Favorites.author", "Favorites.num_new_chapters", "Favorites.thumbnailUrl", "Favorites.source_id", "Favorites.last_read", "MangaSource.sourceName", "MangaSource.abbr"};
		// The LEFT JOIN keeps favorites whose source has no MangaSource row, with null sourceName
		// and abbr.
		sqLiteQueryBuilder.setTables("Favorites LEFT JOIN MangaSource ON Favorites.source_id = MangaSource.id");
		Cursor query;
		if (TextUtils.isEmpty(s)) {
			query = sqLiteQueryBuilder.query(database, columns, (String) (b ? "Favorites.num_new_chapters > 0 " : null), null, null, null, orderBy);
		} else {
			// When b is set, the three LIKE tests sit in parentheses so the new-chapter test
			// applies to all of them; the same pattern is bound once for each of the three
			// placeholders.
			query = sqLiteQueryBuilder.query(
				database,
				columns,
				b ? ("Favorites.num_new_chapters > 0 AND (Favorites.manga_name LIKE ? OR Favorites.author LIKE ? OR Favorites.manga_aliases LIKE ?)") :
					"Favorites.manga_name LIKE ? OR Favorites.author LIKE ? OR Favorites.manga_aliases LIKE ?",
				new String[]{"%" + s + "%", "%" + s + "%", "%" + s + "%"},
				null,
				null,
				orderBy);
		}
		return query;
	}

	/**
	 * Always limits to favorites with new chapters, sorted by last_sync newest first; a non-empty
	 * s also requires a name or author substring match, and selectionArgs stay null without it.
	 */
	@Override public Cursor queryByTitle(String s) {
		String[] selectionArgs = null;
		String format = "Favorites.last_sync DESC";
		final SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
		final String[] columns = {"Favorites.manga_id AS _id", "Favorites.manga_name", "Favorites.author", "Favorites.num_new_chapters", "Favorites.thumbnailUrl", "Favorites.source_id", "Favorites.last_sync", "MangaSource.sourceName"};
		sqLiteQueryBuilder.setTables("Favorites LEFT JOIN MangaSource ON Favorites.source_id = MangaSource.id");
		String s3 = "Favorites.num_new_chapters > 0 ";
		if (!TextUtils.isEmpty(s)) {
			s3 = s3 + " AND (Favorites.manga_name LIKE ? OR Favorites.author LIKE ?)";
			selectionArgs = new String[]{"%" + s + "%", "%" + s + "%"};
		}
		return sqLiteQueryBuilder.query(database, columns, s3, selectionArgs, null, null, format);
	}

	/**
	 * Returns every favorite's manga_id in ascending order, or an empty list when there are no
	 * favorites.
	 */
	@Override
	public List<Integer> getAllIds() {
		final SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
		final String[] array = {"Favorites.manga_id"};
		sqLiteQueryBuilder.setTables("Favorites");
		final ArrayList<Integer> list = new ArrayList<Integer>();
		Cursor query = null;
		try {
			query = sqLiteQueryBuilder.query(database, array, null, null, null, null, "Favorites.manga_id ASC");
			query.moveToFirst();
			while (!query.isAfterLast()) {
				list.add(query.getInt(query.getColumnIndex("manga_id")));
				query.moveToNext();
			}
		} finally {
			if (query != null && !query.isClosed()) {
				query.close();
			}
		}
		return list;
	}

	/**
	 * Returns an open cursor over recent reads marked show_in_recent that fall within one of the
	 * two 100-row windows, each row joined to its chapter's oid and sorted newest read first. A
	 * non-empty s also narrows by manga name, chapter name or aliases.
	 */
	@Override
	public Cursor queryByName(final String s) {
		final boolean b = s == null || "".equals(s);
		String string = "";
		String[] selectionArgs = null;
		if (!b) {
			final String string2 = "%" + s + "%";
			// The three placeholders exist only when s is non-empty, which is the only case where
			// the three arguments are set.
			string = String.format("r.%s LIKE ? OR r.%s LIKE ? OR r.%s LIKE ?", "manga_name", "chap_name", "manga_aliases");
			selectionArgs = new String[]{string2, string2, string2};
		}
		// the 100 latest recent entries of source 71 and the 100 latest of all other sources
		final String s2 = String.format("(r.%s in (select l.%s from %s l, %s t where l.%s = t.%s and t.%s = 71 order by l.%s desc limit 100) or r.%s in (select l.%s from %s l, %s t where l.%s = t.%s and t.%s <> 71 order by l.%s desc limit 100)) and r.%s = %s", "_id", "_id", "RecentManga", "Manga", "_id", "_id", "source_id", "read_time", "_id", "_id", "RecentManga", "Manga", "_id", "_id", "source_id", "read_time", "show_in_recent", 1);
		String format = s2;
		// The parentheses keep the search's ORs from escaping the AND with the window filter.
		if (string != null && !"".equals(string)) {
			format = s2 + " and (" + string + ")";
		}
		// The LEFT JOIN on chap_id keeps recent entries whose chapter row is missing, with a null
		// oid.
		return database.rawQuery(String.format("SELECT r.*,m.%s FROM %s r LEFT JOIN %s m ON r.%s = m.%s WHERE %s ORDER BY %s DESC", "oid", "RecentManga", "MangaChapter", "chap_id", "_id", format, "read_time"), selectionArgs);
	}

	/**
	 * Copies at most n rows of queryByName into RecentManga objects, in cursor order, and closes
	 * the cursor; n of 0 returns an empty list.
	 */
	@Override public List<RecentManga> getRecentMangas(final String s, final int n) {
		Cursor queryByName = null;
		List<RecentManga> list;
		try {
			queryByName = queryByName(s);
			final int min = Math.min(queryByName.getCount(), n);
			list = new ArrayList<>(min);
			for (int i = 0; i < min; ++i) {
				queryByName.moveToPosition(i);
				list.add(RecentManga.fromCursor(queryByName));
			}
		} finally {
			if (queryByName != null && !queryByName.isClosed()) {
				queryByName.close();
			}
		}
		return list;
	}

	/**
	 * Builds a Manga cursor for one source, where selection_type is bound as source_id, leaving
	 * out removed rows. n of 1 or 2 filters status to 1 or 0. sort_type 1 sorts by name, 2 by
	 * lastUpdate, and anything else by rank. Each categories entry maps a category to 1
	 * (required), -1 (excluded) or 0 (ignored). s adds a substring search on name, author and
	 * alias.
	 */
	@Override public Cursor queryLibrary(int selection_type, int n, Map<SourceCategoryMap, Integer> categories, int sort_type, String s) {
		final String[] columns = {"_id", "name", "author", "rank", "status", "source_id", "oid"};
		String s2 = "source_id = ? AND removed != ? ";
		final List<String> list = new ArrayList<String>();
		list.add(String.valueOf(selection_type));
		list.add("1");
		switch (n) {
			case 1:
				s2 = s2 + "AND status = ? ";
				list.add("1");
				break;
			case 2:
				s2 = s2 + "AND status = ? ";
				list.add("0");
				break;
		}
		final String s3 = "rank ASC";
		String s4 = "";
		switch (sort_type) {
			case 1:
				s4 = "name COLLATE NOCASE ASC";
				break;
			case 2:
				s4 = "lastUpdate ASC";
				break;
			default:
				s4 = s3;
				break;
		}
		if (categories != null) {
			final StringBuilder buildString = new StringBuilder();
			for (final SourceCategoryMap key : categories.keySet()) {
				final int value = categories.get(key).intValue();
				if (value != 0) {
					buildString.append("categories");
					switch (value) {
						case 1:
							buildString.append(" LIKE ");
							break;
						case -1:
							buildString.append(" NOT LIKE ");
							break;
					}
					// Because ids are dot-wrapped, "%.7.%" matches id 7 but not 17 or 70; the id
					// is written into the SQL text, not bound.
					buildString.append("'%." + key.getCategoryId() + ".%' AND ");
				}
			}
			if (buildString.length() > 0) {
				// Cuts the final " AND " (5 characters). For example, {A→1, B→-1} gives "AND
				// (categories LIKE '%.3.%' AND categories NOT LIKE '%.9.%')" for category ids 3
				// and 9.
				s2 = s2 + "AND (" + buildString.substring(0, buildString.length() - 5) + ")";
			}
		}
		if (!TextUtils.isEmpty(s)) {
			s2 = s2 + "AND (name LIKE ? OR author LIKE ? OR alias LIKE ?)";
			list.add("%" + s + "%");
			list.add("%" + s + "%");
			list.add("%" + s + "%");
		}
		// Arguments follow the order their placeholders were added: source, the removed flag, the
		// optional status, then the three search patterns. Category tests use literals and add
		// none.
		final String[] itemArray = list.toArray(new String[list.size()]);
		LOGGER.verbose("MangaCacheServiceImpl", s2);
		return database.query("Manga", columns, s2, itemArray, null, null, s4);
	}

	/**
	 * Applies the same filters as queryLibrary, but over Manga inner-joined with MangaUpdate, so
	 * only manga with an update row appear. Source comes from MangaUpdate.source_id, the search
	 * covers only name and author, and sort_type 2 sorts by MangaUpdate.time. Null columns return
	 * every column of both tables.
	 */
	@Override public Cursor queryLibraryFiltered(int selection_type, int n, Map<SourceCategoryMap, Integer> categories, int sort_type, String s) {
		final SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
		sqLiteQueryBuilder.setTables("Manga INNER JOIN MangaUpdate ON " + "MangaUpdate._id" + " = " + "Manga._id");
		String s2 = "MangaUpdate.source_id" + " = ? AND " + "removed" + " != ? ";
		final List<String> list = new ArrayList<String>();
		list.add(String.valueOf(selection_type));
		list.add("1");
		switch (n) {
			case 1:
				s2 = s2 + " AND " + "Manga.status" + " = ? ";
				list.add("1");
				break;
			case 2:
				s2 = s2 + " AND " + "Manga.status" + " = ? ";
				list.add("0");
				break;
		}
		if (s != null && s.length() > 0) {
			s2 = s2 + " AND (" + "Manga.name" + " LIKE ? OR " + "Manga.author" + " LIKE ?) ";
			list.add("%" + s + "%");
			list.add("%" + s + "%");
		}
		String string = "Manga.rank" + " ASC";
		switch (sort_type) {
			case 1:
				string = "Manga.name" + " COLLATE NOCASE ASC";
				break;
			case 2:
				string = "MangaUpdate.time" + " ASC";
				break;
		}
		if (categories != null) {
			final StringBuilder buildString = new StringBuilder();
			for (final SourceCategoryMap key : categories.keySet()) {
				final int value = categories.get(key).intValue();
				if (value != 0) {
					buildString.append("categories");
					switch (value) {
						case 1:
							buildString.append(" LIKE ");
							break;
						case -1:
							buildString.append(" NOT LIKE ");
							break;
					}
					buildString.append("'%." + key.getCategoryId() + ".%' AND ");
				}
			}
			if (buildString.length() > 0) {
				s2 = s2 + "AND (" + buildString.substring(0, buildString.length() - 5) + ")";
			}
		}
		final String[] itemArray = list.toArray(new String[list.size()]);
		return sqLiteQueryBuilder.query(database, null, s2, itemArray, null, null, string);
	}

	/**
	 * Deletes every MangaUpdate row of the given source and returns the number removed.
	 */
	@Override public int countByCategory(final int n) {
		return database.delete("MangaUpdate", "source_id = ?", new String[]{String.valueOf(n)});
	}

	/**
	 * Maps each given oid that exists in Manga to its _id, so oids with no row are absent. There
	 * is one placeholder per oid, so three oids give "?,?,?", and duplicate oids collapse into one
	 * key.
	 */
	@Override public Map<String, Integer> getCountsByKey(final List<String> list) {
		Cursor query = null;
		final SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
		final String[] array = {"_id", "oid"};
		final String string = TextUtils.join(String.valueOf(','), Collections.nCopies(list.size(), "?"));
		sqLiteQueryBuilder.setTables("Manga");
		final HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
		try {
			query = sqLiteQueryBuilder.query(database, array, "oid IN (" + string + ")", list.toArray(new String[list.size()]), null, null, null);
			query.moveToFirst();
			while (!query.isAfterLast()) {
				hashMap.put(query.getString(query.getColumnIndex("oid")), query.getInt(query.getColumnIndex("_id")));
				query.moveToNext();
			}
		} finally {
			if (query != null && !query.isClosed()) {
				query.close();
			}
		}
		return hashMap;
	}

	/**
	 * Returns lastUpdate for every requested oid, with 0 for oids not found in Manga. list2 starts
	 * as a copy of the request, and each found oid is removed from it, so what remains gets 0.
	 * Null or empty input returns an empty map.
	 */
	@Override public Map<String, Long> getUpdateTimes(final List<String> list) {
		Cursor cursor = null;
		final HashMap<String, Long> hashMap = new HashMap<String, Long>();
		if ((list == null || list.size() == 0) ? true : false) {
			return hashMap;
		}
		final ArrayList<String> list2 = new ArrayList<String>(list);
		final StringBuilder buildString = new StringBuilder();
		final List<String> selectionArgs = new ArrayList<String>();
		for (final String s : list) {
			// Null entries get no placeholder; they stay in list2 and are mapped to 0 under a null
			// key, which HashMap permits.
			if (s != null) {
				buildString.append("?,");
				selectionArgs.add(s);
			}
		}
		String substring = "";
		// Strips the trailing comma, so "?,?," becomes "?,?".
		if (buildString.length() > 1) {
			substring = buildString.toString().substring(0, buildString.length() - 1);
		}
		final String format = String.format("SELECT %s, %s FROM %s WHERE %s IN (%s)", "lastUpdate", "oid", "Manga", "oid", substring);
		try {
			cursor = database.rawQuery(format, selectionArgs.toArray(new String[selectionArgs.size()]));
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				final String string = cursor.getString(cursor.getColumnIndex("oid"));
				hashMap.put(string, cursor.getLong(cursor.getColumnIndex("lastUpdate")));
				list2.remove(string);
				cursor.moveToNext();
			}
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		// oids without a stored manga get 0
		for (final String s2 : list2) {
			hashMap.put(s2, 0L);
		}
		return hashMap;
	}

	/**
	 * Maps each given _id to its oid. The ids are joined into the SQL text instead of being bound,
	 * so [4, 9] gives "WHERE _id IN (4,9)". Any exception is logged and the map gathered so far is
	 * returned instead of an error.
	 */
	@Override public Map<Integer, String> getTitlesByIds(final List<Integer> list) {
		Cursor rawQuery = null;
		String string = TextUtils.join(String.valueOf(','), list);
		final HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
		try {
			string = String.format(Locale.US, "SELECT %s, %s FROM %s WHERE %s IN (%s)", "_id", "oid", "Manga", "_id", string);
			rawQuery = database.rawQuery(string, null);
			rawQuery.moveToFirst();
			while (!rawQuery.isAfterLast()) {
				final String string2 = rawQuery.getString(rawQuery.getColumnIndex("oid"));
				hashMap.put(rawQuery.getInt(rawQuery.getColumnIndex("_id")), string2);
				rawQuery.moveToNext();
			}
		} catch (Exception e) {
			LOGGER.error(e, e.getMessage());
		} finally {
			if (rawQuery != null && !rawQuery.isClosed()) {
				rawQuery.close();
			}
		}
		return hashMap;
	}

	/**
	 * Returns the oids of manga with synced = 0 that own at least one chapter listed in
	 * MangaChapterLocal; GROUP BY m.oid returns each oid once even when several chapters qualify.
	 */
	@Override public List<String> getAllTitles() {
		Cursor cursor = null;
		final List<String> list = new ArrayList<String>();
		try {
			cursor = database.rawQuery(String.format(Locale.US, "SELECT m.%s FROM %s ml, %s mc, %s m WHERE ml.%s = mc.%s and mc.%s = m.%s and m.%s = %s GROUP BY m.%s", "oid", "MangaChapterLocal", "MangaChapter", "Manga", "_id", "_id", "manga_id", "_id", "synced", 0, "oid"), null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				list.add(cursor.getString(cursor.getColumnIndex("oid")));
				cursor.moveToNext();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Loads the Manga entities for the given ids through the inherited getByIds.
	 */
	@Override public List<Manga> getMangasByIds(final Collection<Integer> list, final boolean b) {
		return getByIds(list, Manga.class);
	}

	/**
	 * Deletes every favorite.
	 */
	@Override public void reset() {
		database.execSQL("delete from Favorites");
	}

	/**
	 * Deletes every recent-read entry.
	 */
	@Override public void optimize() {
		database.execSQL("delete from RecentManga");
	}

	/**
	 * Fills a null or empty manga_oid on recent entries from the oid of the Manga row with the
	 * same _id; an entry with no such row gets NULL from the subquery.
	 */
	@Override
	public void clearCache() {
		database.execSQL(String.format(Locale.US, "UPDATE %s SET %s = (SELECT %s FROM %s WHERE %s.%s = %s.%s) WHERE %s is null or %s == ''", "RecentManga", "manga_oid", "oid", "Manga", "Manga", "_id", "RecentManga", "_id", "manga_oid", "manga_oid"));
	}

	/**
	 * Deletes every MangaChapterLocal row.
	 */
	@Override public void initialize() {
		database.execSQL("delete from MangaChapterLocal");
	}

	/**
	 * Marks every manga unsynced; the WHERE clause limits the write to rows that actually change.
	 */
	@Override public void clearTable() {
		database.execSQL("Update Manga SET synced = 0 WHERE synced <> 0");
	}

	/**
	 * Sets lastUpdate to 0 on every manga, so getUpdateTimes then reports 0 for all of them.
	 */
	@Override public void refresh() {
		database.execSQL("Update Manga SET lastUpdate = 0");
	}

	/**
	 * Stores each manga with its category maps and chapters and refreshes its Favorite row, all in
	 * one transaction, calling the callback after each manga. Exceptions are logged and rethrown,
	 * and the transaction then ends without being marked successful, so nothing from the batch
	 * commits. Null or empty input does nothing.
	 */
	@Override public void saveMangasWithCallback(final List<Manga> list, final LibraryDao.MangaCallback mangaCallback) throws Exception {
		if ((list == null || list.size() == 0) ? true : false) {
			return;
		}
		try {
			// Computed before any row is written; the result is keyed by manga id and read later
			// for each favorite.
			final SparseArray<List<Integer>> newChapterIds = OrmliteChapterCacheService.getChapterCache().groupChaptersByManga(list, 0L);
			final Dao<Manga, Integer> dao = dbHelper.getDao(Manga.class);
			final Dao<MangaCategoryMap, Integer> dao2 = dbHelper.getDao(MangaCategoryMap.class);
			final Dao<MangaChapter, Integer> dao3 = dbHelper.getDao(MangaChapter.class);
			final Dao<Favorite, Integer> dao4 = dbHelper.getDao(Favorite.class);
			database.beginTransaction();
			try {
				for (final Manga manga : list) {
					final MangaSource source = manga.getSource();
					if (!((manga.getCategories() == null || manga.getCategories().size() == 0) ? true : false)) {
						for (final MangaCategoryMap mangaCategoryMap : manga.getCategories()) {
							dao2.createOrUpdate(mangaCategoryMap);
							// getTitleById reads the categories column of the Manga row as it was
							// stored before this manga is written in the next step.
							manga.setCategoriesStr(this.getTitleById(manga.getId()));
						}
					}
					dao.createOrUpdate(manga);
					if (!((manga.getChapters() == null || manga.getChapters().size() == 0) ? true : false)) {
						final List<MangaChapter> chapters = manga.getChapters();
						// Indexes stored chapters by id to their position in queryForEq, so each
						// incoming chapter can find its stored counterpart directly.
						final List queryForEq = dao3.queryForEq("manga_id", manga.getId());
						final SparseIntArray sparseIntArray = new SparseIntArray();
						for (int i = 0; i < queryForEq.size(); ++i) {
							sparseIntArray.put(((MangaChapter) queryForEq.get(i)).getId(), i);
						}
						// keep the read state and page count of chapters already stored
						for (final MangaChapter mangaChapter : chapters) {
							final int value = sparseIntArray.get(mangaChapter.getId(), -1);
							if (value >= 0) {
								final MangaChapter mangaChapter2 = (MangaChapter) queryForEq.get(value);
								mangaChapter.setRead(mangaChapter2.isRead());
								mangaChapter.setNumPages(mangaChapter2.getNumPages());
							}
						}
						// Every stored chapter of the manga is deleted and the incoming list
						// written back, so chapters missing from the new list disappear. This runs
						// only after the read flags and page counts were copied over.
						database.execSQL("delete from MangaChapter where manga_id = " + manga.getId());
						final Iterator iterator2 = chapters.iterator();
						while (iterator2.hasNext()) {
							dao3.createOrUpdate((MangaChapter) iterator2.next());
						}
					}
					// Only manga that already have a Favorite row get it refreshed; the others go
					// straight to the callback.
					final Favorite favorite = (Favorite) dao4.queryForId(manga.getId());
					if (favorite != null) {
						favorite.setMangaOid(manga.getOid());
						if (source != null) {
							favorite.setSourceId(source.getId());
						}
						favorite.setMangaName(manga.getName());
						favorite.setThumbnailUrl(manga.getThumbnailUrl());
						favorite.setMangaAliases(manga.getAliases());
						favorite.setLastSync(manga.getLastUpdate());
						favorite.setAuthor(manga.getAuthor());
						final List list2 = newChapterIds.get(manga.getId());
						// When there are no fresh chapter ids, the favorite keeps its existing
						// newChapters and count.
						if (!((list2 == null || list2.size() == 0) ? true : false)) {
							final ArrayList<Integer> newChapters = favorite.getNewChapters();
							// With no earlier new chapters the fresh ids are stored as they are,
							// so [11, 12] gives a count of 2.
							if ((newChapters == null || newChapters.size() == 0) ? true : false) {
								favorite.setNewChapters(new ArrayList<Integer>((Collection) list2));
								favorite.setNumNewChapters(list2.size());
							} else {
								// Earlier new-chapter ids survive only if they are still in the
								// manga's chapters, and are then merged with the fresh ids. For
								// example, earlier [5, 6], fresh [7] and current chapters {5, 7}
								// give {5, 7} and a count of 2.
								final Set<Integer> set = new HashSet<Integer>(manga.getChapters().size());
								final Iterator<MangaChapter> iterator3 = manga.getChapters().iterator();
								while (iterator3.hasNext()) {
									set.add(iterator3.next().getId());
								}
								final Set<Integer> set2 = new HashSet<Integer>((Collection) list2);
								for (final Integer n : newChapters) {
									if (set.contains(n)) {
										set2.add(n);
									}
								}
								favorite.setNumNewChapters(set2.size());
								favorite.setNewChapters(new ArrayList<Integer>((Collection) set2));
							}
						}
						dao4.update(favorite);
						// Attaches the updated favorite so the callback receives it.
						manga.setFavorite(favorite);
					}
					mangaCallback.onManga(manga);
				}
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		} catch (SQLException e2) {
			LOGGER.error(e2, e2.getMessage());
			throw e2;
		} catch (Exception e3) {
			LOGGER.error(e3, e3.getMessage());
			throw e3;
		}
	}

	/**
	 * Applies pushed updates to every manga that has entries in sparseArray, the chapter ids keyed
	 * by manga id, and skips the others. For each one it rebuilds the Favorite, replaces category
	 * maps and chapters, upserts the manga and calls both callbacks, all inside one transaction.
	 * list2 supplies extra chapter ids that are added to each processed manga's list.
	 */
	@Override public void applyUpdates(final List<Manga> list, final SparseArray<List<Integer>> sparseArray, final List<Integer> list2, final LibraryDao.MangaCallback mangaCallback, final LibraryDao.ChapterListCallback chapterListCallback) throws Exception {
		if ((list == null || list.size() == 0) ? true : false) {
			return;
		}
		try {
			final Dao<Favorite, Integer> dao = dbHelper.getDao(Favorite.class);
			final Dao<Manga, Integer> dao2 = dbHelper.getDao(Manga.class);
			final Dao<MangaChapter, Integer> dao3 = dbHelper.getDao(MangaChapter.class);
			final Dao<MangaCategoryMap, Integer> dao4 = dbHelper.getDao(MangaCategoryMap.class);
			database.beginTransaction();
			try {
				LOGGER.info("Push notification - start store favorite new update", new Object[0]);
				for (final Manga manga : list) {
					// list3 is the list stored inside sparseArray, so appending list2's ids below
					// also changes the caller's array.
					final List list3 = sparseArray.get(manga.getId());
					if (!((list3 == null || list3.size() == 0) ? true : false)) {
						final Favorite favorite = (Favorite) dao.queryForId(manga.getId());
						if (favorite != null) {
							// A new Favorite is built from the manga and replaces the stored one
							// through createOrUpdate; the stored favorite contributes only its
							// source id and its earlier new-chapter ids.
							final Favorite favorite2 = new Favorite(manga);
							// Source id precedence: the stored favorite's non-zero id, then the
							// manga's source, then 71 when the oid contains "mrs-serie"; otherwise
							// the value set by the new Favorite stays.
							if (favorite.getSourceId() != 0) {
								favorite2.setSourceId(favorite.getSourceId());
							} else if (manga.getSource() != null) {
								favorite2.setSourceId(manga.getSource().getId());
							} else if (manga.getOid().contains("mrs-serie")) {
								favorite2.setSourceId(71);
							}
							if (!((list2 == null || list2.size() == 0) ? true : false)) {
								// Each id from list2 is appended once, and ids already in list3
								// are not duplicated.
								for (final Integer n : list2) {
									if (!list3.contains(n)) {
										list3.add(n);
									}
								}
							}
							if (!((list3 == null || list3.size() == 0) ? true : false)) {
								final ArrayList<Integer> newChapters = favorite.getNewChapters();
								if ((newChapters == null || newChapters.size() == 0) ? true : false) {
									favorite2.setNumNewChapters(list3.size());
									favorite2.setNewChapters(new ArrayList<Integer>((Collection) list3));
								} else {
									final Set<Integer> set = new HashSet<Integer>();
									// When the manga carries no chapter list, every earlier
									// new-chapter id is kept; otherwise only those still among its
									// chapters are kept.
									final Iterator<MangaChapter> iterator3 = manga.getChapters() == null ? null : manga.getChapters().iterator();
									while (iterator3 != null && iterator3.hasNext()) {
										set.add(iterator3.next().getId());
									}
									final Set<Integer> set2 = new HashSet<Integer>((Collection) list3);
									for (final Integer n2 : newChapters) {
										if (manga.getChapters() == null || set.contains(n2)) {
											set2.add(n2);
										}
									}
									favorite2.setNumNewChapters(set2.size());
									favorite2.setNewChapters(new ArrayList<Integer>((Collection) set2));
								}
							}
							dao.createOrUpdate(favorite2);
						}
						// Reads the stored manga so the incoming one takes over its source and so
						// its earlier category maps can be cleared.
						final Manga manga2 = (Manga) dao2.queryForId(manga.getId());
						manga.setSource(manga2.getSource());
						manga.setLastViewed(System.currentTimeMillis());
						// Removes the MangaCategoryMap rows for the manga ids named in the stored
						// maps before the incoming maps are upserted; a null stored list deletes
						// nothing.
						this.insertCategoryMaps(manga2.getCategories());
						if (!((manga.getCategories() == null || manga.getCategories().size() == 0) ? true : false)) {
							final Iterator<MangaCategoryMap> iterator4 = manga.getCategories().iterator();
							while (iterator4.hasNext()) {
								dao4.createOrUpdate(iterator4.next());
							}
						}
						// Reads names from the Manga row's categories column, which still holds
						// the stored value until the upsert below.
						manga.setCategoriesStr(this.getTitleById(manga2.getId()));
						dao2.createOrUpdate(manga);
						if (!((manga.getChapters() == null || manga.getChapters().size() == 0) ? true : false)) {
							// Chapters are replaced as a whole here, without carrying over read
							// flags or page counts.
							database.execSQL("delete from MangaChapter where manga_id = " + manga2.getId());
							final Iterator<MangaChapter> iterator2 = manga.getChapters().iterator();
							while (iterator2.hasNext()) {
								dao3.createOrUpdate(iterator2.next());
							}
						}
						mangaCallback.onManga(manga);
						LOGGER.info("Push notification - Start push notification", new Object[0]);
						// The callback receives list3, which now includes list2's ids, whether or
						// not the manga is a favorite.
						chapterListCallback.onResult(manga, list3);
					}
				}
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		} catch (SQLException e2) {
			LOGGER.error(e2, e2.getMessage());
			throw e2;
		} catch (Exception e3) {
			LOGGER.error(e3, e3.getMessage());
			throw e3;
		}
	}
}
