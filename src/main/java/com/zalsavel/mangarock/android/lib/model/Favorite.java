package com.zalsavel.mangarock.android.lib.model;

import android.database.Cursor;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

import zalsavel.DbModel;
import zalsavel.ParseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A favorited manga, stored in the Favorites table and synced as JSON with short field names.
 */
@DatabaseTable(tableName = Favorite.TABLE_NAME)
public class Favorite implements DbModel, ParseModel {
	public static final String TABLE_NAME = "Favorites";

	/**
	 * mangaId is the primary key, so the table holds at most one favorite per manga id.
	 */
	@DatabaseField(columnName = COLUMN_MANGA_ID, id = true)
	private int mangaId;
	@DatabaseField(columnName = COLUMN_SOURCE_ID)
	private int sourceId;
	@DatabaseField(columnName = COLUMN_LAST_SYNC)
	private long lastSync;
	@DatabaseField(columnName = COLUMN_NUM_NEW_CHAPTERS)
	private int numNewChapters = 0;
	@DatabaseField(columnName = COLUMN_MANGA_NAME)
	private String mangaName;
	@DatabaseField(columnName = COLUMN_AUTHOR)
	private String author;
	@DatabaseField(columnName = COLUMN_THUMBNAIL_URL)
	private String thumbnailUrl;
	@DatabaseField(columnName = COLUMN_LAST_READ)
	private long lastRead;
	/**
	 * Stored as a serialized Java object; fromCursor never reads it.
	 */
	@DatabaseField(columnName = COLUMN_NEW_CHAPTERS, dataType = DataType.SERIALIZABLE)
	private ArrayList<Integer> newChapters;

	public Favorite() {
	}

	/**
	 * A manga without a source gets sourceId 0.
	 */
	public Favorite(Manga manga) {
		this.sourceId = manga.getSource() != null ? manga.getSource().getId() : 0;
		this.mangaId = manga.getId();
		this.mangaName = manga.getName();
		this.author = manga.getAuthor();
		this.lastSync = manga.getLastUpdate();
		this.thumbnailUrl = manga.getThumbnailUrl();
	}

	/**
	 * manga_id and source_id are read without checking their column index, so the cursor must
	 * contain them. Every other column is read only when present; otherwise that field keeps its
	 * current value.
	 */
	public Favorite fromCursor(Cursor c) {
		this.mangaId = c.getInt(c.getColumnIndex(COLUMN_MANGA_ID));
		this.sourceId = c.getInt(c.getColumnIndex(COLUMN_SOURCE_ID));
		int columnIndex = c.getColumnIndex(COLUMN_LAST_SYNC);
		if (columnIndex >= 0) {
			this.lastSync = c.getLong(columnIndex);
		}
		columnIndex = c.getColumnIndex(COLUMN_NUM_NEW_CHAPTERS);
		if (columnIndex >= 0) {
			this.numNewChapters = c.getInt(columnIndex);
		}
		columnIndex = c.getColumnIndex(COLUMN_MANGA_NAME);
		if (columnIndex >= 0) {
			this.mangaName = c.getString(columnIndex);
		}
		columnIndex = c.getColumnIndex(COLUMN_AUTHOR);
		if (columnIndex >= 0) {
			this.author = c.getString(columnIndex);
		}
		columnIndex = c.getColumnIndex(COLUMN_THUMBNAIL_URL);
		if (columnIndex >= 0) {
			this.thumbnailUrl = c.getString(columnIndex);
		}
		columnIndex = c.getColumnIndex(COLUMN_LAST_READ);
		if (columnIndex >= 0) {
			this.lastRead = c.getLong(columnIndex);
		}
		return this;
	}

	/**
	 * mid and msid are required and throw JSONException when absent. Author, name and thumbnail
	 * become empty strings when their value is an explicit JSON null.
	 */
	@Override
	public Favorite fromParseJson(JSONObject json) throws JSONException {
		setAuthor(json == null || JSONObject.NULL.equals(json.opt(PARSE_AUTHOR_FIELD)) ? ""
				: json.optString(PARSE_AUTHOR_FIELD));
		setMangaId(json.getInt(PARSE_MANGA_ID_FIELD));
		setSourceId(json.getInt(PARSE_SOURCE_ID_FIELD));
		setMangaName(json == null || JSONObject.NULL.equals(json.opt(PARSE_MANGA_NAME_FIELD)) ? ""
				: json.optString(PARSE_MANGA_NAME_FIELD));
		setThumbnailUrl(json == null || JSONObject.NULL.equals(json.opt(PARSE_THUMBNAIL_URL_FIELD)) ? ""
				: json.optString(PARSE_THUMBNAIL_URL_FIELD));
		return this;
	}

	public String getAuthor() {
		return author;
	}

	public long getLastRead() {
		return lastRead;
	}

	public long getLastSync() {
		return lastSync;
	}

	public int getMangaId() {
		return mangaId;
	}

	public String getMangaName() {
		return mangaName;
	}

	public ArrayList<Integer> getNewChapters() {
		return newChapters;
	}

	public int getNumNewChapters() {
		return numNewChapters;
	}

	public int getSourceId() {
		return sourceId;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setLastRead(long lastRead) {
		this.lastRead = lastRead;
	}

	public void setLastSync(long lastUpdate) {
		this.lastSync = lastUpdate;
	}

	public void setMangaId(int mangaId) {
		this.mangaId = mangaId;
	}

	public void setMangaName(String mangaName) {
		this.mangaName = mangaName;
	}

	public void setNewChapters(ArrayList<Integer> newChapters) {
		this.newChapters = newChapters;
	}

	public void setNumNewChapters(int numNewChapters) {
		this.numNewChapters = numNewChapters;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	/**
	 * Writes only the fields fromParseJson reads; lastSync, lastRead and the new-chapter data stay
	 * local.
	 */
	@Override
	public JSONObject toParseJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put(PARSE_AUTHOR_FIELD, author);
		json.put(PARSE_MANGA_ID_FIELD, mangaId);
		json.put(PARSE_SOURCE_ID_FIELD, sourceId);
		json.put(PARSE_MANGA_NAME_FIELD, mangaName);
		json.put(PARSE_THUMBNAIL_URL_FIELD, thumbnailUrl);
		return json;
	}

	public static final String COLUMN_MANGA_ID = "manga_id";
	public static final String COLUMN_SOURCE_ID = "source_id";
	public static final String COLUMN_LAST_SYNC = "last_sync";
	public static final String COLUMN_NUM_NEW_CHAPTERS = "num_new_chapters";
	public static final String COLUMN_MANGA_NAME = "manga_name";
	public static final String COLUMN_AUTHOR = "author";
	public static final String COLUMN_THUMBNAIL_URL = "thumbnailUrl";
	public static final String COLUMN_LAST_READ = "last_read";
	public static final String COLUMN_NEW_CHAPTERS = "new_chapters";
	/**
	 * Short keys of the synced JSON form, shared by toParseJson and fromParseJson.
	 */
	public static final String PARSE_SOURCE_ID_FIELD = "msid";
	public static final String PARSE_MANGA_ID_FIELD = "mid";
	public static final String PARSE_MANGA_NAME_FIELD = "mname";
	public static final String PARSE_AUTHOR_FIELD = "author";
	public static final String PARSE_THUMBNAIL_URL_FIELD = "thumbnail";
}
