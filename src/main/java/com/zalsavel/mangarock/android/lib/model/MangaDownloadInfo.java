/*
 * Stores one manga's download bookkeeping as an ORMLite table row keyed by mangaId, and also
 * writes and reads it as JSON through Gson streams. Chapter progress is kept in comma-joined id
 * strings: addRunningChapters appends to runningChapters, and addDoneChapter appends to
 * doneChapters and, on failure, to failChapters. isDoneDownload compares the running and done
 * lists. resetInfoAndGetNumberOfFailChapters clears progress and puts priority back to
 * DEFAULT_PRIORITY, which isInitialized treats as not yet initialized. The control int is read
 * only by isActive.
 */
package com.zalsavel.mangarock.android.lib.model;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zalsavel.AdapterResolver;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import zalsavel.Prioritized;
import zalsavel.Storable;
import zalsavel.Joiner;

/**
 * MangaDownloadInfo, each chapter column is a list of chapter IDs separated by
 * comma. Example: AutoDownloadedChapters: 1,2,3,4
 */
@SuppressWarnings("deprecation")
@DatabaseTable(tableName = MangaDownloadInfo.TABLE_NAME)
public class MangaDownloadInfo implements Storable, Prioritized {

	public static final String TABLE_NAME = "MangaDownloadInfo";
	public static final String COLUMN_MANGA_ID = "manga_id";
	public static final String COLUMN_THUMBNAIL_URL = "thumbnailUrl";
	public static final String COLUMN_MANGA_NAME = "manga_name";
	public static final String COLUMN_SOURCE_NAME = "source_name";
	public static final String COLUMN_SOURCE_ID = "source_id";
	
	public static final String COLUMN_TOTAL_CHAPTERS = "total_chapters";
	/**
	 * Still a column, and still written and read by the JSON methods, although marked deprecated.
	 */
	@DatabaseField(columnName = COLUMN_TOTAL_CHAPTERS)
	public @Deprecated int totalChapters;
	
	public static final String COLUMN_LAST_READ = "last_read";
	@DatabaseField(columnName = COLUMN_LAST_READ)
	private long lastRead;
	public long getLastRead() {
		return lastRead;
	}
	public void setLastRead(long lastRead) {
		this.lastRead = lastRead;
	}

	public static final String COLUMN_LAST_MODIFIED = "LastModified";
	/**
	 * No method here updates this timestamp; it changes only by direct assignment or through
	 * fromJson.
	 */
	@DatabaseField(columnName = COLUMN_LAST_MODIFIED)
	public long lastModified;
	
	public static final String COLUMN_RUNNING_CHAPTERS = "RunningChapters";
	/**
	 * Null and the empty string both mean no chapters, and every method here checks for both. Ids
	 * are appended as plain decimal integers with no spaces, so they match String.valueOf of a
	 * chapter id exactly.
	 */
	@DatabaseField(columnName = COLUMN_RUNNING_CHAPTERS)
	public String runningChapters;
	
	public static final String COLUMN_DONE_CHAPTERS = "DoneChapters";
	@DatabaseField(columnName = COLUMN_DONE_CHAPTERS)
	public String doneChapters;

	public static final String COLUMN_AUTO_DOWNLOAD_CHAPTERS = "AutoDownloadedChapters";
	@DatabaseField(columnName = COLUMN_AUTO_DOWNLOAD_CHAPTERS)
	public String autoDownloadChapters;

	public static final String COLUMN_FAIL_CHAPTERS = "FailChapters";
	/**
	 * addDoneChapter appends here only when failToDown is true, so every id here was also appended
	 * to doneChapters by that call.
	 */
	@DatabaseField(columnName = COLUMN_FAIL_CHAPTERS)
	public String failChapters;

	public static final String COLUMN_CONTROL = "InfoControl";
	/**
	 * The four-argument constructor starts this at 31, and isActive reports false only when it
	 * equals 32.
	 */
	@DatabaseField(columnName = COLUMN_CONTROL)
	public int control;

	/**
	 * Ten above Integer.MIN_VALUE. isInitialized treats any priority strictly greater than this as
	 * set, so this value itself means not initialized.
	 */
	public static final int DEFAULT_PRIORITY = -2147483638;

	public static final String COLUMN_PRIORITY = "Priority";
	@DatabaseField(columnName = COLUMN_PRIORITY)
	public int priority;

	public static final String COLUMN_SETTINGS = "Settings";
	@DatabaseField(columnName = COLUMN_SETTINGS)
	public String settings;
	
	@DatabaseField(columnName = COLUMN_THUMBNAIL_URL)
	public @Deprecated String thumbnailUrl;
	
	/**
	 * Primary key of the row (ORMLite id = true), so each manga id maps to at most one row.
	 */
	@DatabaseField(columnName = COLUMN_MANGA_ID, id = true)
	public int mangaId;
	
	@DatabaseField(columnName = COLUMN_MANGA_NAME)
	public String mangaName;
	
	@DatabaseField(columnName = COLUMN_SOURCE_ID)
	public int sourceId;

	@DatabaseField(columnName = COLUMN_SOURCE_NAME)
	public String sourceName;
	
	/**
	 * No-argument constructor for ORMLite to build rows. It leaves priority at 0, which
	 * isInitialized already counts as initialized.
	 */
	public MangaDownloadInfo() {
	}
	
	public MangaDownloadInfo(int mangaId, String mangaName,	int sourceId, String sourceName) {
		this.mangaId = mangaId;
		this.mangaName = mangaName;
		this.sourceId = sourceId;
		this.sourceName = sourceName;
		// Starting at DEFAULT_PRIORITY keeps isInitialized false until setPriority assigns a
		// higher value.
		this.priority = DEFAULT_PRIORITY;
		this.control = 31;
		// Settings begin as the string form of a default MangaSpecificData.
		this.settings = new MangaSpecificData().toString();
	}
	
	public boolean isDoneDownload(){
		boolean isCheck = false;
		// Both lists empty counts as done.
		if ((this.doneChapters == null || "".equals(this.doneChapters)) 
				&& (this.runningChapters == null || "".equals(this.runningChapters))) {
			isCheck = true;
		}
		
		if (!isCheck) {
			String[] doneChapterList = this.getArrayDoneChapters();
			// An empty done list with a non-empty running list leaves the result false.
			if (doneChapterList != null && doneChapterList.length > 0) {
				// A mutable copy is needed because the list from Arrays.asList is fixed-size and
				// rejects remove.
				List<String> runningList = new ArrayList<String>(Arrays.asList(this.runningChapters.split(",")));
				// Each done id removes one occurrence, so a running id listed twice needs two done
				// entries, and done ids that are not running are ignored. For example, running
				// "1,2,3" with done "1,3" leaves ["2"] and returns false, while done "1,2,3"
				// empties the list and returns true.
				for(String item: doneChapterList) {
					if (runningList.contains(item)) {
						runningList.remove(item);
					}
				}
				isCheck = runningList.isEmpty();
			}
		}
		return isCheck;
	}
	
	public String[] getArrayDoneChapters(){
		// Returns null, not an empty array, for a null or empty list, so callers must check.
		if (this.doneChapters == null || "".equals(this.doneChapters)) {
			return null;
		}
		return this.doneChapters.split(",");
	}
	
	/**
	 * Add done chapter and, if it failed, also add it to the fail chapters.
	 */
	public void addDoneChapter(int chapterId, boolean failToDown){
		// There is no duplicate check: done "4" plus 7 gives "4,7", and adding 7 again gives
		// "4,7,7".
		if (this.doneChapters == null || "".equals(this.doneChapters)) {
			this.doneChapters = String.valueOf(chapterId);
		} else {
			this.doneChapters += "," + chapterId;
		}
		if (failToDown) {
			if (this.failChapters == null || "".equals(this.failChapters)) {
				this.failChapters = String.valueOf(chapterId);
			} else {
				this.failChapters += "," + chapterId;
			}
		}
	}
	
	public void addRunningChapters(int chapterId){
		// The comma is added only when a list already exists, so the first id gives "5" and the
		// next gives "5,8".
		String oldRunning = this.runningChapters == null || "".equals(this.runningChapters) ? "" : this.runningChapters + ',';
		this.runningChapters = oldRunning + chapterId;
	}
	
	public void addAutoDownloadChapters(int chapterId) {
		// Same append rule as addRunningChapters. removeChapter never touches this list, and
		// resetInfoAndGetNumberOfFailChapters leaves it as is.
		String oldAutoDownload = this.autoDownloadChapters == null || "".equals(this.autoDownloadChapters) ? "" : this.autoDownloadChapters + ',';
		this.autoDownloadChapters = oldAutoDownload + chapterId;
	}
	
	/**
	 * Clear the running, done and fail chapters and reset priority.
	 * 
	 * @return number of fail chapters before the reset
	 */
	public int resetInfoAndGetNumberOfFailChapters() {
		// Counted before clearing: "3,5" gives 2, and null or empty gives 0.
		int numFailChapter = (this.failChapters == null || "".equals(this.failChapters)) ? 0 : this.failChapters.split(",").length;
		// The lists become empty strings, not null, and autoDownloadChapters is kept.
		this.runningChapters = "";
		this.doneChapters = "";
		this.failChapters = "";
		this.priority = DEFAULT_PRIORITY;
		return numFailChapter;
	}
	
	public boolean isActive() {
		return  this.control != 32;
	}
	
	public boolean isInitialized() {
		return this.priority > DEFAULT_PRIORITY;
	}

	@Override
	public void setPriority(int priority) {
		this.priority = priority;
	}

	@Override
	public int getPriority() {
		return priority;
	}
	
	/**
	 * Add each given chapter that is running and not yet done to the done list.
	 */
	public void markAsDeletedDownloadChapters(List<Integer> downloadedList) {
		// Nothing happens when no chapter is running, whatever downloadedList holds.
		if ((this.runningChapters != null && !"".equals(this.runningChapters))) {
			for (int aChapter : downloadedList) {
				String chapterItem = String.valueOf(aChapter);
				// Both lists are split again for each id. An id added earlier in this loop
				// therefore already counts as done, so a duplicate in downloadedList is added only
				// once. Only running ids are added, and never with the fail flag.
				if (Arrays.asList(this.runningChapters.split(",")).contains(chapterItem) && (((this.doneChapters == null || "".equals(this.doneChapters))) || !Arrays.asList(this.doneChapters.split(",")).contains(chapterItem))) {
					this.addDoneChapter(aChapter, false);
				}
			}
		}
	}
	
	/**
	 * Remove a chapter.
	 */
	public void removeChapter(int chapterId) {
		// Removes the id from the running, done and fail lists but not from autoDownloadChapters.
		String chapterIdStr = String.valueOf(chapterId);
		this.runningChapters = this.removeChapter(this.runningChapters, chapterIdStr);
		this.doneChapters = this.removeChapter(this.doneChapters, chapterIdStr);
		this.failChapters = this.removeChapter(this.failChapters, chapterIdStr);
	}
	
	/**
	 * Remove a chapter from the comma separated list source.
	 */
	private String removeChapter(String source, String chapterId) {
		String result = source;
		// Null or empty input is returned unchanged.
		if (source != null && !"".equals(source)) {
			List<String> chapterList = new ArrayList<String>(Arrays.asList(source.split(",")));
			// Only the first matching entry is removed, so an id listed twice stays once in the
			// rebuilt list.
			if (chapterList.contains(chapterId)) {
				chapterList.remove(chapterId);
			}
			// The remaining ids are joined back with commas in their original order.
			result = new Joiner(",").appendTo(new StringBuilder(), chapterList.iterator()).toString();
		}
		return result;
	}

	public void updateControl(int quality) {
	}

	/**
	 * Writes the fields as a JSON object, naming each field by its index.
	 */
	public final void toJson(Gson gson, JsonWriter writer, IntValueWriter nameWriter) throws IOException {
		// Every field is written in a fixed order, each as a name code from nameWriter followed by
		// its value, written by the adapter AdapterResolver returns for the declared type and
		// value. Null strings are passed to that adapter as they are.
		writer.beginObject();
		if (true) {
			nameWriter.writeIntValue(writer, 411);
			Class<Integer> type = int.class;
			// Primitive fields are boxed so that one adapter call path serves every type.
			Integer value = mangaId;
			AdapterResolver.getAdapter(gson, type, value).write(writer, value);
		}
		if (true) {
			nameWriter.writeIntValue(writer, 358);
			Class<String> type = String.class;
			String value = this.mangaName;
			AdapterResolver.getAdapter(gson, type, value).write(writer, value);
		}
		if (true) {
			nameWriter.writeIntValue(writer, 144);
			Class<String> type = String.class;
			String value = this.thumbnailUrl;
			AdapterResolver.getAdapter(gson, type, value).write(writer, value);
		}
		if (true) {
			nameWriter.writeIntValue(writer, 481);
			Class<Integer> type = int.class;
			Integer value = totalChapters;
			AdapterResolver.getAdapter(gson, type, value).write(writer, value);
		}
		if (true) {
			nameWriter.writeIntValue(writer, 317);
			Class<Long> type = long.class;
			Long value = lastRead;
			AdapterResolver.getAdapter(gson, type, value).write(writer, value);
		}
		if (true) {
			nameWriter.writeIntValue(writer, 159);
			Class<Long> type = long.class;
			Long value = lastModified;
			AdapterResolver.getAdapter(gson, type, value).write(writer, value);
		}
		if (true) {
			nameWriter.writeIntValue(writer, 200);
			Class<String> type = String.class;
			String value = this.runningChapters;
			AdapterResolver.getAdapter(gson, type, value).write(writer, value);
		}
		if (true) {
			nameWriter.writeIntValue(writer, 280);
			Class<String> type = String.class;
			String value = this.doneChapters;
			AdapterResolver.getAdapter(gson, type, value).write(writer, value);
		}
		if (true) {
			nameWriter.writeIntValue(writer, 47);
			Class<String> type = String.class;
			String value = this.autoDownloadChapters;
			AdapterResolver.getAdapter(gson, type, value).write(writer, value);
		}
		if (true) {
			nameWriter.writeIntValue(writer, 108);
			Class<String> type = String.class;
			String value = this.failChapters;
			AdapterResolver.getAdapter(gson, type, value).write(writer, value);
		}
		if (true) {
			nameWriter.writeIntValue(writer, 449);
			Class<Integer> type = int.class;
			Integer value = control;
			AdapterResolver.getAdapter(gson, type, value).write(writer, value);
		}
		if (true) {
			nameWriter.writeIntValue(writer, 95);
			Class<Integer> type = int.class;
			Integer value = priority;
			AdapterResolver.getAdapter(gson, type, value).write(writer, value);
		}
		if (true) {
			nameWriter.writeIntValue(writer, 464);
			Class<String> type = String.class;
			String value = this.settings;
			AdapterResolver.getAdapter(gson, type, value).write(writer, value);
		}
		if (true) {
			nameWriter.writeIntValue(writer, 117);
			Class<Integer> type = int.class;
			Integer value = sourceId;
			AdapterResolver.getAdapter(gson, type, value).write(writer, value);
		}
		if (true) {
			nameWriter.writeIntValue(writer, 616);
			Class<String> type = String.class;
			String value = this.sourceName;
			AdapterResolver.getAdapter(gson, type, value).write(writer, value);
		}
		writer.endObject();
	}

	/**
	 * Reads the fields from a JSON object, matching each name by its index.
	 */
	public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader nameReader) throws IOException {
		reader.beginObject();
		// Each pass reads one name code. A matched field ends with continue fields, which moves on
		// to the next name.
		fields: while (reader.hasNext()) {
			int index = nameReader.readNameCode(reader);
			// The inner loop runs only once; it exists so that unmatched codes can break out to
			// skipValue below.
			while (true) {
				// Null is checked before reading, so numeric fields can consume it with nextNull
				// and keep their current value, while string fields are set to null.
				boolean notNull = reader.peek() != JsonToken.NULL;
				if (true) {
					switch (index) {
						// These codes, like any unlisted one, break out of the switch, so their
						// values are skipped and no field changes.
						case 16:
						case 62:
						case 68:
						case 87:
						case 127:
						case 253:
						case 319:
						case 347:
						case 382:
						case 405:
						case 416:
						case 417:
						case 446:
						case 450:
						case 479:
						case 549:
						case 657:
							break;
						case 41:
							if (notNull) {
								// Reads through the Integer adapter and then unboxes; a null token
								// never reaches here because of the notNull check.
								totalChapters = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
								continue fields;
							}
							reader.nextNull();
							continue fields;
						case 95:
							if (notNull) {
								lastModified = ((Long) gson.getAdapter(Long.class).read(reader)).longValue();
								continue fields;
							}
							reader.nextNull();
							continue fields;
						case 150:
							if (notNull) {
								sourceName = (String) gson.getAdapter(String.class).read(reader);
								continue fields;
							}
							// Unlike the numeric cases, a JSON null clears the string field.
							sourceName = null;
							reader.nextNull();
							continue fields;
						case 202:
							if (notNull) {
								sourceId = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
								continue fields;
							}
							reader.nextNull();
							continue fields;
						case 203:
							if (notNull) {
								failChapters = (String) gson.getAdapter(String.class).read(reader);
								continue fields;
							}
							failChapters = null;
							reader.nextNull();
							continue fields;
						case 213:
							if (notNull) {
								settings = (String) gson.getAdapter(String.class).read(reader);
								continue fields;
							}
							settings = null;
							reader.nextNull();
							continue fields;
						case 252:
							if (notNull) {
								control = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
								continue fields;
							}
							reader.nextNull();
							continue fields;
						case 255:
							if (notNull) {
								lastRead = ((Long) gson.getAdapter(Long.class).read(reader)).longValue();
								continue fields;
							}
							reader.nextNull();
							continue fields;
						case 262:
							if (notNull) {
								mangaId = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
								continue fields;
							}
							reader.nextNull();
							continue fields;
						case 273:
							if (notNull) {
								mangaName = (String) gson.getAdapter(String.class).read(reader);
								continue fields;
							}
							mangaName = null;
							reader.nextNull();
							continue fields;
						case 306:
							if (notNull) {
								doneChapters = (String) gson.getAdapter(String.class).read(reader);
								continue fields;
							}
							doneChapters = null;
							reader.nextNull();
							continue fields;
						case 359:
							if (notNull) {
								thumbnailUrl = (String) gson.getAdapter(String.class).read(reader);
								continue fields;
							}
							thumbnailUrl = null;
							reader.nextNull();
							continue fields;
						case 377:
							if (notNull) {
								autoDownloadChapters = (String) gson.getAdapter(String.class).read(reader);
								continue fields;
							}
							autoDownloadChapters = null;
							reader.nextNull();
							continue fields;
						case 398:
							if (notNull) {
								runningChapters = (String) gson.getAdapter(String.class).read(reader);
								continue fields;
							}
							runningChapters = null;
							reader.nextNull();
							continue fields;
						case 530:
							if (notNull) {
								priority = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
								continue fields;
							}
							reader.nextNull();
							continue fields;
						default:
							break;
					}
				}
				// Consumes the value of an ignored code so the reader stays on the next name.
				reader.skipValue();
				break;
			}
		}
		reader.endObject();
	}
}
