/*
 * Reports one chapter's download state by reading an optional DownloadTask. bindTask attaches a
 * task and copies its id, and unbindTask clears both. The file, url, persisted, finished and
 * page-count getters read from the task, returning null, false or 0 when none is bound.
 */
package com.zalsavel.mangarock.android.lib.model;

import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import java.util.List;

/**
 * Download state of a single chapter, read from the bound DownloadTask if any.
 */
public class ChapterDownloadInfo  {
	
	public int chapterId;
	public String chapterOid;
	public String chapterName;
	
	private List<String> urls;
	private List<String> files;
	/**
	 * -1 marks no task; bindTask and setTaskId overwrite it, and unbindTask restores it.
	 */
	private long taskId = -1;
	private DownloadTask mTask;

	public ChapterDownloadInfo(int chapterId,String chapterOid, String chapterName, long taskId,List<String> urls,List<String> files) {
		
		this.chapterId = chapterId;
		this.chapterOid = chapterOid;
		this.chapterName = chapterName;
		this.taskId = taskId;
		this.urls = urls;
		this.files = files;
	}
	
	public ChapterDownloadInfo(int chapterId,String chapterOid, String chapterName) {
		 this(chapterId, chapterOid,chapterName,-1,null, null);
	}

	/**
	 * @param mTask the mTask to set
	 */
	public void bindTask(DownloadTask mTask) {
		this.mTask = mTask;
		// Reads mId, so the task passed in must not be null.
		this.taskId = mTask.mId;
	}
	
	public void unbindTask() {
		this.mTask = null;
		this.taskId = -1;
	}

	public boolean isReady() {
		// taskId can be non-negative with no bound task after setTaskId, in which case getFiles
		// returns null and the result is false.
		if (taskId >= 0) {
			List<String> pageFiles = getFiles();
			return pageFiles != null && pageFiles.size() != 0;
		}
		return false;
	}

	public List<String> getUrls() {
		return mTask != null ? mTask.getPageUrls() : null;
	}

	public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}
	
	public boolean isPersisted() {
		return mTask != null && mTask.mPersisted;
	}

	public List<String> getFiles() {
		return mTask != null ? mTask.getPageFilenames() : null;
	}

	public boolean isDownloaded() {
		return mTask != null && mTask.isFinished();
	}
	
	public int getNumPageDownloaded() {
		return mTask != null ? mTask.mNumRequestSuccess : 0;
	}	
}
