package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.screens.bootstrap.MigrateDataDestActivity;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import zalsavel.AppComponentHolder;
import zalsavel.MangaRockDatabaseHelper;

/** Job 29: the migrate receiver takes another variant's database and downloads into this app's store. */
@RunWith(RobolectricTestRunner.class)
public class MigrateJobsTest {

    @Test
    public void dataHandedToTheReceiverLandsInTheAppStore() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The other variant's data: a database holding one favourite, and a downloads folder.
        File other = new File(app.getCacheDir(), "other.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(other, null);
        db.execSQL("CREATE TABLE Favorites (manga_id INTEGER PRIMARY KEY, source_id INTEGER, manga_oid TEXT, manga_name TEXT)");
        db.execSQL("INSERT INTO Favorites (manga_id, source_id, manga_oid, manga_name) VALUES (?, ?, ?, ?)",
                new Object[]{101, 71, "mrs-serie-101", "Kept from the other variant"});
        db.close();
        File downloads = new File(app.getCacheDir(), "other-downloads/101");
        assertTrue(downloads.mkdirs());
        Files.write(new File(downloads, "1.jpg").toPath(), new byte[]{1, 2, 3});

        Intent intent = new Intent("com.zalsavel.mangarock.android.MIGRATE_DATA").setPackage(app.getPackageName())
                .putExtra("db_file_path", other.getPath())
                .putExtra("db_downloads_path", downloads.getParent())
                .putExtra("downloads_storage_path", new File(app.getFilesDir(), "migrated").getPath());
        ResolveInfo receiver = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(MigrateDataDestActivity.class.getName(), receiver.activityInfo.name);
        intent.setComponent(new ComponentName(app, receiver.activityInfo.name));
        migrate(intent);
        // The app's database is now the other variant's, with its favourite.
        SQLiteDatabase store = SQLiteDatabase.openDatabase(app.getDatabasePath("mangarock.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor favourite = store.rawQuery("SELECT manga_name FROM Favorites WHERE manga_id = ?", new String[]{"101"});
        assertTrue(favourite.moveToFirst());
        assertEquals("Kept from the other variant", favourite.getString(0));
        favourite.close();
        store.close();
        assertEquals(new File(app.getFilesDir(), "migrated").getPath(), AppComponentHolder.instance.appInjector.getRecordMarkerD().getString("downloads-storage"));
        assertTrue(new File(app.getFilesDir(), "migrated/101/1.jpg").exists());

        // The beta variant's data, for a listed volume without a label: an empty storage name and no path.
        File beta = new File(app.getCacheDir(), "Android/data/com.mangarockapp.beta/files/mangarock.db");
        assertTrue(beta.getParentFile().mkdirs());
        db = SQLiteDatabase.openOrCreateDatabase(beta, null);
        db.execSQL("CREATE TABLE Favorites (manga_id INTEGER PRIMARY KEY, source_id INTEGER, manga_oid TEXT, manga_name TEXT)");
        db.execSQL("INSERT INTO Favorites (manga_id, source_id, manga_oid, manga_name) VALUES (?, ?, ?, ?)",
                new Object[]{102, 71, "mrs-serie-102", "Kept from the beta"});
        db.close();
        Intent fromBeta = new Intent(intent).putExtra("db_file_path", beta.getPath()).putExtra("downloads_storage_name", "");
        fromBeta.removeExtra("downloads_storage_path");
        migrate(fromBeta);
        store = SQLiteDatabase.openDatabase(app.getDatabasePath("mangarock.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        favourite = store.rawQuery("SELECT manga_name FROM Favorites", null);
        assertTrue(favourite.moveToFirst());
        assertEquals("Kept from the beta", favourite.getString(0));
        favourite.close();
        store.close();
        // The downloads go to the app's default storage.
        assertTrue(new File(app.getExternalFilesDir(null), "101/1.jpg").exists());

        // An old version's database (schema 3): the app's upgrade keeps its download info, readable by the app.
        File old = new File(app.getCacheDir(), "old.db");
        db = SQLiteDatabase.openOrCreateDatabase(old, null);
        db.execSQL("CREATE TABLE MangaDownloadInfo (manga_id INTEGER PRIMARY KEY, manga_name TEXT, total_chapters INTEGER, thumbnailUrl TEXT)");
        db.execSQL("INSERT INTO MangaDownloadInfo (manga_id, manga_name) VALUES (?, ?)", new Object[]{103, "Downloaded long ago"});
        db.setVersion(3);
        db.close();
        migrate(new Intent(intent).putExtra("db_file_path", old.getPath()));
        Dao<MangaDownloadInfo, Integer> infos = DaoManager.createDao(MangaRockDatabaseHelper.getInstance(app).getConnectionSource(), MangaDownloadInfo.class);
        assertEquals("Downloaded long ago", infos.queryForId(103).mangaName);

        // A megabyte of downloads to a storage with room, while the current one has none: it fits.
        File roomy = new File(app.getFilesDir(), "roomy");
        ShadowStatFs.registerStats(roomy, 1000, 1000, 1000);
        Files.write(new File(downloads, "2.jpg").toPath(), new byte[1024 * 1024]);
        SQLiteDatabase.openOrCreateDatabase(old, null).close();
        Intent toRoomy = new Intent(intent).putExtra("db_file_path", old.getPath()).putExtra("downloads_storage_path", roomy.getPath());
        migrate(toRoomy);
        assertTrue(new File(roomy, "101/2.jpg").exists());
        // The same hand-over again: its database file is gone, and the screen shows the migration failed.
        migrate(toRoomy, R.id.error, R.id.completed);
    }

    /** Opens the receiver with the hand-over and waits until it shows the migration completed. */
    private static void migrate(Intent intent) throws InterruptedException {
        migrate(intent, R.id.completed, R.id.error);
    }

    /** Opens the receiver with the hand-over and waits until it shows one outcome and not the other. */
    private static void migrate(Intent intent, int shown, int hidden) throws InterruptedException {
        MigrateDataDestActivity screen = Robolectric.buildActivity(MigrateDataDestActivity.class, intent).setup().get();
        View outcome = screen.findViewById(shown);
        long end = System.currentTimeMillis() + 30_000;
        while (outcome.getVisibility() != View.VISIBLE || screen.findViewById(hidden).getVisibility() == View.VISIBLE) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
