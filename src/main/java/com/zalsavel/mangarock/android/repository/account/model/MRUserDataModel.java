/*
 * Holds a user's synced data: backup references, purchases, download slots and nested Android
 * settings. retryBackups turns the backups map, whose keys are millisecond timestamps, into Backup
 * objects. The nested settings classes flatten to plain maps with toMapStore, keyed by field name.
 */
package com.zalsavel.mangarock.android.repository.account.model;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import zalsavel.BackupComparator;

public class MRUserDataModel {
    public static final String VALUE_AUTO = "auto";
    public static final String VALUE_HORIZONTAL = "horizontal";
    public static final String VALUE_VERTICAL = "vertical";
    public static final String VALUE_RTL = "rtl";
    public static final String VALUE_LTR = "ltr";

    private Map<String, String> backups;

    public Backup legacyBackup;
    public Backup appExport;
    public Backup webExport;

    /**
     * Starts as an empty map, while the other purchase maps stay null until assigned.
     */
    public Map<String, Boolean> purchasedWallpapers = new HashMap<>();
    public Map<String, Boolean> purchasedStickerPacks;
    public Map<String, Boolean> purchasedSeriesDownload;

    public boolean acknowledgedAdultContent;

    public DownloadSlots downloadSlots;

    public String notes;
    public Setting setting;

    public Map<String, Date> targetedNews;

    public CodePushKey codePushKey;

    /**
     * Firestore fills this with the server time when it is null at write time.
     */
    @ServerTimestamp
    public Date removeAdExpireDate;

    public Map<String, String> getBackups() {
        return this.backups;
    }

    public void setBackups(Map<String, String> value) {
        this.backups = value;
    }

    /**
     * Builds the backup list from the backups map (key = timestamp in millis, value = file),
     * newest first.
     */
    public ArrayList<Backup> retryBackups() {
        // An absent or empty map yields null, not an empty list, so callers must check for null.
        if (backups == null || backups.isEmpty()) {
            return null;
        }

        String[] ids = backups.keySet().toArray(new String[backups.size()]);

        ArrayList<Backup> list = new ArrayList<>();
        for (String id : ids) {
            Backup backup = new Backup();
            backup.file = backups.get(id);
            // Each key must parse as a long; a key such as "abc" throws NumberFormatException and
            // aborts the whole list.
            backup.time = new Date(Long.valueOf(id));
            list.add(backup);
        }
        // Ordering comes from BackupComparator; the Javadoc above promises newest first.
        Collections.sort(list, BackupComparator.instance);
        return list;
    }

    /**
     * Orders newest first: with a at 1000 ms and b at 3000 ms, Long.compare(3000, 1000) returns 1,
     * so b sorts before a.
     */
    public static int compareByTime(Backup a, Backup b) {
        return compareByTimeDescending(a, b);
    }

    private static int compareByTimeDescending(Backup a, Backup b) {
        long aTime = a.time.getTime();
        long bTime = b.time.getTime();
        return Long.compare(bTime, aTime);
    }

    public static class Backup {
        public String file;
        @ServerTimestamp
        public Date time;

        @Override
        public boolean equals(Object obj) {
            // Equality looks only at time, so two entries with different files but the same time
            // are equal; a null time on the argument throws NullPointerException.
            if (obj instanceof Backup) {
                return ((Backup) obj).time.equals(time);
            }
            return false;
        }
    }

    public static class DownloadSlots {
        public int ios;
        public int android;
    }

    public static class CodePushKey {
        public String ios;
        public String android;

    }

    public static class Setting {
        public Android android;
    }

    public static class Android {
        public Notification notification;
        public Viewer viewer;

        public boolean groupBySource;
        public boolean migrateReminder;

        /**
         * notification and viewer must both be set, since their toMapStore is called
         * unconditionally; the result nests those two maps under their field names.
         */
        public Map<String, Object> toMapStore() {
            Map<String, Object> setting = new HashMap<>();
            setting.put("groupBySource", groupBySource);
            setting.put("migrateReminder", migrateReminder);
            setting.put("notification", notification.toMapStore());
            setting.put("viewer", viewer.toMapStore());
            return setting;
        }
    }

    public static class Notification {
        public boolean artwork;
        public boolean favoriteUpdate;
        public boolean spins;
        public boolean stackNotification;

        public Map<String, Object> toMapStore() {
            Map<String, Object> notification = new HashMap<>();
            notification.put("artwork", artwork);
            notification.put("favoriteUpdate", favoriteUpdate);
            notification.put("spins", spins);
            notification.put("stackNotification", stackNotification);
            return notification;
        }
    }

    public static class Viewer {

        public boolean autoBrightness;

        public boolean autoLock;

        public boolean consistentZoom;

        public boolean newChapterHUD;

        public String readingDirection;

        public String readingMode;

        public boolean switchModeWhenRotate;

        public Map<String, Object> toMapStore() {
            Map<String, Object> viewer = new HashMap<>();
            viewer.put("autoBrightness", autoBrightness);
            viewer.put("autoLock", autoLock);
            viewer.put("consistentZoom", consistentZoom);
            viewer.put("newChapterHUD", newChapterHUD);
            // The two string settings are stored as given, null included.
            viewer.put("readingDirection", readingDirection);
            viewer.put("readingMode", readingMode);
            viewer.put("switchModeWhenRotate", switchModeWhenRotate);
            return viewer;
        }
    }
}
