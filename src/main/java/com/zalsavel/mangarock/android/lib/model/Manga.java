package com.zalsavel.mangarock.android.lib.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import zalsavel.DbModel;
import zalsavel.JsonModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A manga as stored in the Manga table and parsed from server JSON. status, categoriesStr,
 * chapters, categories and the favorite have no database field and exist only in memory.
 */
@DatabaseTable(tableName = Manga.TABLE_NAME)
public class Manga implements JsonModel, DbModel {
	public static final String STATUS_NEW = "new";
	public static final String STATUS_REMOVED = "removed";

	public static final String TABLE_NAME = "Manga";

	@DatabaseField(columnName = COLUMN_ID, id = true)
	private int id;
	@DatabaseField(columnName = COLUMN_NAME, index = true)
	private String name;
	@DatabaseField(columnName = COLUMN_AUTHOR, index = true)
	private String author;
	@DatabaseField(columnName = COLUMN_THUMBNAIL_URL)
	private String thumbnailUrl;
	/**
	 * completed is stored in the "status" column; the status string further down is not a database
	 * field.
	 */
	@DatabaseField(columnName = COLUMN_STATUS)
	private boolean completed;
	/**
	 * Only the source id is stored; foreignAutoRefresh has ORMLite load the full MangaSource when
	 * the manga is read.
	 */
	@DatabaseField(columnName = COLUMN_SOURCE_ID, foreign = true,
			foreignAutoRefresh = true, index = true)
	private MangaSource source;
	@DatabaseField(columnName = COLUMN_DESCRIPTION)
	private String description;
	@DatabaseField(columnName = COLUMN_LAST_UPDATE)
	private long lastUpdate;
	@DatabaseField(columnName = COLUMN_LAST_VIEW)
	private long lastViewed;
	/**
	 * Defaults to 1, but fromJson overwrites it with 0 when "direction" is missing, because optInt
	 * falls back to 0.
	 */
	@DatabaseField(columnName = COLUMN_DIRECTION)
	private int direction = 1;
	@DatabaseField(columnName = COLUMN_RANK)
	private int rank;
	@DatabaseField(columnName = COLUMN_TOTAL_CHAPTERS)
	private int totalChapters;
	/**
	 * Format set by fromJson, such as ".3..7.". Each id has its own pair of dots, so the substring
	 * ".7." matches id 7 but not id 17.
	 */
	@DatabaseField(columnName = COLUMN_CATEGORIES)
	private String categoryIds;
	@DatabaseField(columnName = COLUMN_REMOVED)
	private boolean removed;
	private String status;

	@Deprecated
	private List<MangaChapter> chapters;
	@Deprecated
	private long syncingLastUpdate;
	@Deprecated
	private List<MangaCategoryMap> categories;

	private String categoriesStr;

	private Favorite mFavorite;

	/**
	 * The list is created on first use, so chapters stays null until a chapter is added.
	 */
	public void addChapter(MangaChapter chapter) {
		if (chapters == null) {
			chapters = new ArrayList<MangaChapter>();
		}
		chapters.add(chapter);
	}

	/**
	 * Every column read here must be present in the cursor. Thumbnail, source, direction and
	 * category ids are not read, and the categories list is cleared.
	 */
	public Manga fromCursor(Cursor data) {
		this.setId(data.getInt(data.getColumnIndex(COLUMN_ID)));
		this.setName(data.getString(data.getColumnIndex(COLUMN_NAME)));
		this.setAuthor(data.getString(data.getColumnIndex(COLUMN_AUTHOR)));
		// The status column holds completed as an integer; any positive value counts as true.
		this.setCompleted(data.getInt(data.getColumnIndex(COLUMN_STATUS)) > 0);
		this.setRank(data.getInt(data.getColumnIndex(COLUMN_RANK)));
		this.setTotalChapters(data.getInt(data.getColumnIndex(COLUMN_TOTAL_CHAPTERS)));
		this.setLastUpdate(data.getLong(data.getColumnIndex(COLUMN_LAST_UPDATE)));
		this.setLastViewed(data.getLong(data.getColumnIndex(COLUMN_LAST_VIEW)));
		this.setDescription(data.getString(data.getColumnIndex(COLUMN_DESCRIPTION)));
		this.setRemoved(data.getInt(data.getColumnIndex(COLUMN_REMOVED)) > 0);
		this.setCategories(null);
		return this;
	}

	/**
	 * Only "name" is required. Missing optional keys give 0 or false, status falls back to "no
	 * update", and an explicit JSON null author or description is stored as null.
	 */
	@Override
	public Manga fromJson(JSONObject manga) throws JSONException {
		// Without "mid" the current id is kept.
		if (manga.has("mid")) {
			this.setId(manga.getInt("mid"));
		}
		this.setName(manga.getString("name"));
		this.setAuthor(manga == null || JSONObject.NULL.equals(manga.opt("author")) 
				? null : manga.optString("author"));
		this.setCompleted(manga.optBoolean("completed"));
		this.setRank(manga.optInt("rank"));
		this.setTotalChapters(manga.optInt("total_chapters"));
		this.setLastUpdate(manga.optLong("last_update"));
		this.setDescription(manga == null || JSONObject.NULL.equals(manga.opt("description")) 
				? null : manga.optString("description"));
		this.setDirection(manga.optInt("direction"));
		this.setStatus(manga.optString("status", "no update"));
		this.setRemoved(manga.optBoolean("removed"));
		JSONArray categoriesArray = manga.optJSONArray("categories");
		if (categoriesArray != null) {
			// Each category id is wrapped in dots, e.g. ".3..7."
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < categoriesArray.length(); i++) {
				sb.append(".").append(categoriesArray.getString(i)).append(".");
			}
			this.setCategoryIds(sb.toString());
		}
		// Each parsed chapter is pointed back to this manga. An absent array leaves the existing
		// chapters untouched.
		JSONArray chaptersArray = manga.optJSONArray("chapters");
		if (chaptersArray != null) {
			List<MangaChapter> chapters = new ArrayList<MangaChapter>();
			// the chapter's foreign key is the current model's row: point it at one with this id
			com.zalsavel.mangarock.android.common.lib.model.Manga parent = new com.zalsavel.mangarock.android.common.lib.model.Manga();
			parent.setId(this.getId());
			for (int i = 0; i < chaptersArray.length(); i++) {
				MangaChapter chapter = new MangaChapter().fromJson(chaptersArray.getJSONObject(i));
				chapter.setManga(parent);
				chapters.add(chapter);
			}
			this.setChapters(chapters);
		}
		return this;
	}

	public String getAuthor() {
		return author;
	}

	@Deprecated
	public List<MangaCategoryMap> getCategories() {
		return this.categories;
	}

	public String getCategoriesStr() {
		return categoriesStr;
	}

	public String getCategoryIds() {
		return this.categoryIds;
	}

	public List<MangaChapter> getChapters() {
		return chapters;
	}

	public String getDescription() {
		return description;
	}

	public int getDirection() {
		return direction;
	}

	public Favorite getFavorite() {
		return mFavorite;
	}

	public int getId() {
		return id;
	}

	public long getLastUpdate() {
		return lastUpdate;
	}

	public long getLastViewed() {
		return lastViewed;
	}

	public String getName() {
		return name;
	}

	public int getRank() {
		return rank;
	}

	public MangaSource getSource() {
		return source;
	}

	public String getStatus() {
		return status;
	}

	@Deprecated
	public long getSyncingLastUpdate() {
		return syncingLastUpdate;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public int getTotalChapters() {
		return totalChapters;
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isFavorite() {
		// True only after a Favorite has been attached with setFavorite; the link is not persisted
		// with the manga.
		return mFavorite != null;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	@Deprecated
	public void setCategories(List<MangaCategoryMap> categories) {
		this.categories = categories;
	}

	public void setCategoriesStr(String categoriesStr) {
		this.categoriesStr = categoriesStr;
	}

	public void setCategoryIds(String categoryIds) {
		this.categoryIds = categoryIds;
	}

	public void setChapters(List<MangaChapter> chapters) {
		this.chapters = chapters;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDirection(int remote_id) {
		this.direction = remote_id;
	}

	public void setFavorite(Favorite favorite) {
		this.mFavorite = favorite;
	}

	public void setId(int remote_id) {
		this.id = remote_id;
	}

	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setLastViewed(long lastViewed) {
		this.lastViewed = lastViewed;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	public void setSource(MangaSource source) {
		this.source = source;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Deprecated
	public void setSyncingLastUpdate(long lastUpdate) {
		this.syncingLastUpdate = lastUpdate;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setTotalChapters(int totalChapters) {
		this.totalChapters = totalChapters;
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put(COLUMN_ID, id);
		values.put(COLUMN_AUTHOR, author);
		values.put(COLUMN_THUMBNAIL_URL, thumbnailUrl);
		if (source != null) {
			values.put(COLUMN_SOURCE_ID, source.getId());
		}
		values.put(COLUMN_DESCRIPTION, description);
		values.put(COLUMN_NAME, name);
		values.put(COLUMN_LAST_UPDATE, lastUpdate);
		values.put(COLUMN_LAST_VIEW, lastViewed);
		values.put(COLUMN_DIRECTION, direction);
		values.put(COLUMN_RANK, rank);
		values.put(COLUMN_STATUS, completed);
		values.put(COLUMN_TOTAL_CHAPTERS, totalChapters);
		values.put(COLUMN_REMOVED, removed);
		return values;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("mid", id);
		json.put("name", name);
		json.put("author", author);
		return json;
	}

	@Override
	public String toString() {
		// Returns the name, which is null until a name is set.
		return name;
	}

	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_AUTHOR = "author";
	public static final String COLUMN_THUMBNAIL_URL = "thumbnailUrl";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_SOURCE_ID = "source_id";
	public static final String COLUMN_DESCRIPTION = "description";
	public static final String COLUMN_LAST_UPDATE = "lastUpdate";
	public static final String COLUMN_LAST_VIEW = "last_view";
	public static final String COLUMN_DIRECTION = "direction";
	public static final String COLUMN_RANK = "rank";
	public static final String COLUMN_TOTAL_CHAPTERS = "totalChapters";
	public static final String COLUMN_CATEGORIES = "categories";
	public static final String COLUMN_REMOVED = "removed";
}
