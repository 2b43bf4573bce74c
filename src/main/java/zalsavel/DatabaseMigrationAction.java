/*
 * Observable source that replaces the app database with the file at sourcePath and then refills
 * the downloads storage from the targetPath directory, emitting Float progress. It emits 1 after
 * the database copy. It then forwards each progress value and any error from the file copy,
 * deletes the source database file and completes. The helper is released whether or not a step
 * fails.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.database.sqlite.SQLiteOpenHelper;

import io.reactivex.internal.functions.Functions;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

final class DatabaseMigrationAction implements ObservableOnSubscribe {
	private final String sourcePath;
	private final String targetPath;

	public DatabaseMigrationAction(String sourcePath, String targetPath) {
		super();
		this.sourcePath = sourcePath;
		this.targetPath = targetPath;
	}

	@Override
	public final void subscribe(ObservableEmitter emitter) {
		String sourcePath = this.sourcePath;
		String targetPath = this.targetPath;
		try {
			SQLiteOpenHelper helper = MangaRockDatabaseHelper.getInstance(AppComponentHolder2.instance.appComponent.getContext());
			try {
				// The open helper is closed before the database file is deleted and replaced. A
				// failure in any of these three steps surfaces as a generic "Error copying
				// database" error.
				helper.close();
				DatabaseUtils.deleteDatabase("mangarock.db");
				DatabaseUtils.backupDatabase(sourcePath, "mangarock.db");
			}
			catch(Exception e) {
				throw new Exception("Error copying database");
			}

			emitter.onNext(Float.valueOf(1f));
			File sourceDir = new File(targetPath);
			File downloadsDir = new File(AppComponentHolder.instance.appInjector.getRecordMarkerD().getString("downloads-storage"));
			// Everything already in the downloads directory is deleted before the copy starts.
			FileUtils.deleteChildren(downloadsDir);
			Set<String> excluded = new HashSet<>();
			// Files with these names are left out of the copy.
			excluded.add("mangarock.db");
			excluded.add(".vungle");
			FileUtils.copyAsync(sourceDir, downloadsDir, 99f, excluded).subscribe(new ProgressForwardConsumer(emitter), new ProgressForwardErrorConsumer(emitter), Functions.EMPTY_ACTION, Functions.emptyConsumer());
			new File(sourcePath).delete();
		}
		catch(Exception e) {
			emitter.onError(((Throwable)e));
		}
		finally {
			OpenHelperHolder.releaseHelper();
		}

		emitter.onComplete();
	}
}
