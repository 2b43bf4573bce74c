package com.zalsavel.mangarock.android.lib.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import zalsavel.DbModel;

/**
 * Links one manga to one category id. Each row gets a generated id, so nothing here prevents
 * duplicate pairs.
 */
@DatabaseTable(tableName = MangaCategoryMap.TABLE_NAME)
public class MangaCategoryMap implements DbModel {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(foreign = true, columnName = COLUMN_MANGA_ID)
	private Manga manga;
	@DatabaseField
	private int categoryId;

	public MangaCategoryMap() {
	}

	public MangaCategoryMap(Manga manga, int categoryId) {
		this.manga = manga;
		setCategoryId(categoryId);
	}

	public int getCategoryId() {
		return categoryId;
	}

	/**
	 * manga must be set, or this throws NullPointerException; only its id is stored as the foreign
	 * key.
	 */
	public int getMangaId() {
		return manga.getId();
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public static final String TABLE_NAME = "MangaCategoryMap";
	public static final String COLUMN_MANGA_ID = "manga_id";
	public static final String COLUMN_CATEGORY_ID = "categoryId";
	public static final String COLUMN_ID = "id";
}
