package com.zalsavel.mangarock.android.lib.controller.impl;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalsavel.mangarock.android.lib.model.MangaSource;

import zalsavel.DbModel;

/**
 * Links a source to one of its categories, with the category's name.
 */
@DatabaseTable(tableName = "SourceCategoryMap")
public class SourceCategoryMap implements DbModel {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(foreign = true, columnName = "source_id")
	private MangaSource source;
	@DatabaseField
	private int categoryId;
	@DatabaseField
	private String categoryName;

	public SourceCategoryMap() {
	}

	public SourceCategoryMap(MangaSource source, int categoryId) {
		this.source = source;
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
