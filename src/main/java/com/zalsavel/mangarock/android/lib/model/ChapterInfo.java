/*
 * Holds a chapter's id and name together with the manga and source it belongs to, all set once by
 * the constructor into public fields.
 */
package com.zalsavel.mangarock.android.lib.model;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

public class ChapterInfo{
	
	public Manga manga;
	public int chapterId;
	public String chapterName;
	public MangaSource source;
	
	public ChapterInfo(MangaSource source, Manga manga, int chapterId, String chapterName){
		this.source = source;
		this.manga = manga;
		this.chapterId = chapterId;
		this.chapterName = chapterName;
	}
}
