/*
 * Works out whether a storage root has room for a write of a given length, and discovers which
 * storage volumes the app can write to. verifySpace maps a destination code and path to one root,
 * then checkSpace compares that root's free bytes with the requested length and throws
 * StorageException when it is short. getStorageVolumes merges candidate paths from the platform's
 * external dirs, /proc/mounts, /system/etc/vold.fstab, scans of /storage and /mnt, and (before
 * KitKat) environment variables. It then keeps only paths whose app data folder passes a write
 * probe, dropping volumes whose block count and size equal one already kept. The singleton also
 * holds a byte counter that verifySpace resets and addBytes grows.
 */
package zalsavel;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StorageLocator {

  static Logger log = Logger.createLogger().tag("StorageManager").reset();

  /**
   * Built lazily by getInstance and kept for the life of the process.
   */
  private static StorageLocator instance = null;
  private final Context context;
  /**
   * Destination 1 and any destination-4 path under it resolve here; checkSpace replaces the file
   * system's free-space figure for this root with remainingDownloadSpace.
   */
  @Deprecated
  private final File cacheDir;
  /**
   * The one root for which free space under 640 bytes is only logged rather than thrown.
   */
  @Deprecated
  private final File downloadCacheDir;
  private static final Pattern slashPattern = Pattern.compile("/");

  /**
   * Running total in int; reset to zero at the start of each verifySpace and grown by addBytes.
   */
  private int accumulatedBytes = 0;

  private StorageLocator(Context context) {
    this.context = context;
    cacheDir = context.getCacheDir();
    downloadCacheDir = Environment.getDownloadCacheDirectory();

  }

  /**
   * The context comes from AppComponentHolder on the first call, so that holder must be populated
   * before anything calls this; synchronized so concurrent first calls build one instance.
   */
  public static synchronized StorageLocator getInstance() {
    if (instance == null) {
      instance = new StorageLocator(AppComponentHolder.instance.appComponent.getContext());
    }
    return instance;
  }

  public final void verifySpace(int destination, String path, long length) throws StorageException {
    resetCounter();
    File file = null;

    if (Logger.enabled) {
      log.warn("in verifySpace, destination: " + destination + ", path: " + path + ", length: " + length);
    }
    // The null check comes after the log line, so a null path is still logged; for codes 0 and 1
    // the path is otherwise unused.
    if (path == null) {
      throw new IllegalArgumentException("path can't be null");
    }
    switch (destination) {
      case 0:
        file = new File(AppComponentHolder.instance.appInjector.getRecordMarkerD().getString("downloads-storage"));
        break;
      case 1:
        file = cacheDir;
        break;
      case 4:
        // Prefixes are tried in order downloads-storage, cacheDir, downloadCacheDir, and the first
        // match wins; a path matching none leaves file null, as does any code other than 0, 1 or
        // 4, which ends in the IllegalStateException below.
        if (path.startsWith(AppComponentHolder.instance.appInjector.getRecordMarkerD().getString("downloads-storage"))) {
          file = new File(AppComponentHolder.instance.appInjector.getRecordMarkerD().getString("downloads-storage"));
          break;
        }
        if (path.startsWith(cacheDir.getPath())) {
          file = cacheDir;
          break;
        }
        if (path.startsWith(downloadCacheDir.getPath())) {
          file = downloadCacheDir;
        }
        break;
      default:
        break;
    }
    if (file == null) {
      throw new IllegalStateException((new StringBuilder()).append("invalid combination of destination: ").append(destination).append(", path: ").append(path)
          .toString());
    } else {
      // The space check runs on the root chosen above for the destination and path pair.
      checkSpace(file, length, destination);
      return;
    }
  }

  /**
   * Synchronized on the singleton, so space checks run one at a time; StorageException code 199
   * means a missing root and 198 means too little space.
   */
  private synchronized void checkSpace(File file, long length, int destination) throws StorageException {
    // nothing to check for zero length
    if (length == 0) {
      return;
    }
    // check if sdcard is mounted
    if (destination == 4 || destination == 0)
    {
      if (!file.exists()) {
        throw new StorageException(199, "external media not mounted");
      }

    }
    // check if there is enough space in the filesystem used
    StatFs statfs = new StatFs(file.getPath());
    // Four blocks are held back before converting to bytes: 1000 available blocks of 4096 bytes
    // give (1000 - 4) * 4096 = 4,079,616 bytes.
    long availableBlocks = (long) statfs.getAvailableBlocks() - 4L;
    long availableBytes = availableBlocks * (long) statfs.getBlockSize();
    log.warn( "available space (in bytes) in filesystem rooted at: " + file.getPath() + " is: " + availableBytes);
    if (availableBytes < 640L)
    {
      // Below 640 bytes every root except downloadCacheDir fails at once; downloadCacheDir only
      // logs and falls through to the length comparison.
      if (!file.equals(downloadCacheDir)) {
      	throw new StorageException(198, "space in the filesystem rooted at: " + file
      		+ " is below 10% availability. stopping this download.");
      }
      log.info(
                  "System cache dir ('/cache') is running low on space." 
                  + "space available (in bytes): " + availableBytes);
    }
    if (file.equals(cacheDir)) {
      // For cacheDir the StatFs figure is discarded and the comparison below uses this budget,
      // which can be negative.
      availableBytes = remainingDownloadSpace(cacheDir);
      if (availableBytes < 640L) {
        log.info(
                    "Downloads data dir: " + file + " is running low on space." 
                    + " space available (in bytes): " + availableBytes);
      }
    }
    // Example: length 100 against 14 available bytes throws 198, while length 0 never reaches here
    // because of the early return.
    if (availableBytes < length) {
      throw new StorageException(198, "not enough free space in the filesystem rooted at: "
          + file + " and unable to free any more");
    } else {
      return;
    }
  }
  

  /**
   * Starts from a fixed 64 bytes and subtracts the length of each direct child; children of 20 and
   * 30 bytes leave 14. Contents of subfolders are not added, and when listFiles returns null the
   * full 64 comes back.
   */
  private static long remainingDownloadSpace(File file) {
    long remaining = 64L;
    File[] files = file.listFiles();
    if (files != null) {
      int count = files.length;
      int index = 0;
      do {
        if (index >= count) {
          break;
        }
        File child = files[index];
        remaining -= child.length();
        index++;
      } while (true);
      if (Logger.enabled)
        log.warn("available space (in bytes) in downloads data dir: " + remaining);
    }
    return remaining;
  }

  public static File joinPath(String parent, String child) {
    // Adds a separator only when parent lacks a trailing slash: ("/a/", "b") and ("/a", "b") both
    // give /a/b.
    boolean endsWithSlash = parent.endsWith("/");
    return new File(parent + (endsWithSlash ? "" : File.separator) + child);
  }

  public synchronized int addBytes(long bytes) {
    // The long sum is narrowed to int, so totals past Integer.MAX_VALUE wrap around.
    accumulatedBytes = (int) (accumulatedBytes + bytes);
    return accumulatedBytes;
  }

  private synchronized void resetCounter() {
    accumulatedBytes = 0;
  }

  /**
   * Builds candidate roots from EXTERNAL_STORAGE, EMULATED_STORAGE_TARGET and SECONDARY_STORAGE;
   * the HashSet drops duplicates and gives no order.
   */
  private static String[] getEnvStoragePaths() {
    Set<String> storagePaths = new HashSet<>();
    final String rawEmulatedStorage = System.getenv("EXTERNAL_STORAGE");
    final String rawSecondaryStorages = System.getenv("SECONDARY_STORAGE");
    final String rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
    if (TextUtils.isEmpty(rawEmulatedStorageTarget)) {
      if (TextUtils.isEmpty(rawEmulatedStorage)) {
        storagePaths.add("/storage/sdcard0");
      } else {
        storagePaths.add(rawEmulatedStorage);
      }
    } else {
      String rawUserId;
      // From API 17, a numeric last segment of the external storage path is taken as a user
      // folder: /storage/emulated/0 yields 0, so the target plus /0 is added; a non-numeric
      // segment leaves the bare target.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
        rawUserId = "";
      } else {
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        final String[] folders = slashPattern.split(path);
        final String lastFolder = folders[folders.length - 1];
        boolean isDigit = false;
        try {
          Integer.valueOf(lastFolder);
          isDigit = true;
        } catch (NumberFormatException ex) {

        }
        rawUserId = isDigit ? lastFolder : "";
      }

      if (TextUtils.isEmpty(rawUserId)) {
        storagePaths.add(rawEmulatedStorageTarget);
      } else {
        storagePaths.add(rawEmulatedStorageTarget + File.separator + rawUserId);
      }
    }
    if (!TextUtils.isEmpty(rawSecondaryStorages)) {
      // SECONDARY_STORAGE may hold several paths joined by File.pathSeparator, each added on its
      // own.
      Collections.addAll(storagePaths, rawSecondaryStorages.split(File.pathSeparator));
    }
    return storagePaths.toArray(new String[storagePaths.size()]);
  }

  /**
   * Names each external files dir sdcard0, sdcard1 and so on, counting only non-null entries, so
   * an unavailable volume leaves no gap in the numbering; on any exception the entries gathered so
   * far are returned.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  private static Map<String, String> getKitkatStorages() {

    Map<String, String> res = new LinkedHashMap<String, String>();
    File[] files = null;
    try {
      Context context = AppComponentHolder.instance.appComponent.getContext();
      int i = 0;
      files = context.getExternalFilesDirs(null);

      if (files != null) {
        for (File file : files) {
          if (file == null) continue;
          res.put(file.getAbsolutePath(), "sdcard" + i);
          i++;
        }
      }
    } catch (Exception e) {
      log.error(e, "getStorageKitkat");
    }
    return res;
  }
  /**
   * Collects the writable storage volumes, each mapped to its display name.
   * 
   * @return storage paths and their names
   */
  public static HashMap<String, String> getStorageVolumes() {

    // Insertion order matters: the first source's names are kept, later sources only add unknown
    // paths, vold only renames known ones, and the final pass keeps the first of any look-alike
    // volumes.
    Map<String, String> file_folders = new LinkedHashMap<>();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      file_folders.putAll(getKitkatStorages());
    } else {
      try {
        File file = AppComponentHolder.instance.appComponent.getContext().getExternalFilesDir(null);
        String path = file.getAbsolutePath();
        file_folders.put(path, "Internal");
        String path2 = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Before KitKat the public external storage root is listed with an empty name only when
        // its block count or block size differ from the app's own external dir.
        if (!path.equals(path2)) {
          StatFs stat = new StatFs(path);
          long blocks = stat.getBlockCountLong();
          long size = stat.getBlockSizeLong();
          StatFs stat2 = new StatFs(path2);
          long blocks2 = stat2.getBlockCountLong();
          long size2 = stat2.getBlockSizeLong();
          boolean same = blocks == blocks2 && size == size2;
          if (!same) {
            file_folders.put(Environment.getExternalStorageDirectory().getAbsolutePath(), "");
          }
        }
      } catch (Exception e) {
        log.error(e, "getStorageSet");
      }
    }

    // Mount points from /proc/mounts enter with empty names, left for the naming fallback below.
    Map<String, String> mounts = parseMountTable(new File("/proc/mounts"), false);
    for (String path : mounts.keySet()) {
      if (!file_folders.containsKey(path)) {
        file_folders.put(path, "");
      }
    }

    Map<String, String> vold = parseMountTable(new File("/system/etc/vold.fstab"), true);
    for (String path : vold.keySet()) { // take volume names for mountings already known
      // The vold name replaces whatever name the path had, including Internal or sdcardN, but vold
      // never adds new paths.
      if (file_folders.containsKey(path)) {
        file_folders.put(path, vold.get(path));
      }
    }

    // Scanned roots bring their folder name as display name, and only for paths no earlier source
    // supplied.
    Map<String, String> dirs = getStorageRootsFromDirs();
    for (String path : dirs.keySet()) {
      if (!file_folders.containsKey(path)) {
        file_folders.put(path, dirs.get(path));
      }
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      String[] envPaths = getEnvStoragePaths();
      for (String path : envPaths) {
        if (!file_folders.containsKey(path)) {
          file_folders.put(path, "");
        }
      }
    }
    LinkedHashMap<String, String> res = new LinkedHashMap<>();
    Iterator<String> iterator = file_folders.keySet().iterator();
    List<StatFs> fsList = new ArrayList<>();
    while (iterator.hasNext()) {
      String path = iterator.next();
      File dir = new File(path);
      log.debug("Dir " + path + " " + dir.exists() + " " + dir.isDirectory());
      if (dir.exists() && dir.isDirectory()) {
        // The probe is run on the app data folder, but the key stored in res is the candidate root
        // path itself.
        File test = getWritableAppDir(dir, true);
        if (test != null) {
          final StatFs fs = new StatFs(path);
          // skip volumes that look like one already listed
          if (findMatchingFs(fs, fsList) == null) {
            String name = file_folders.get(path);
            // Unnamed paths take Drive plus their last segment: /mnt/extSdCard becomes Drive
            // extSdCard; a path ending in a slash keeps its empty name.
            boolean valid = name == null || "".equals(name);
            if (valid) {
              int indexOfSlash = path.lastIndexOf("/") + 1;
              if (indexOfSlash > 0 && indexOfSlash < path.length()) {
                name = "Drive " + path.substring(indexOfSlash);
              }
            }
            log.debug("Put" + path + " " + dir.exists() + " " + dir.isDirectory());
            res.put(path, name);
            fsList.add(fs);
          }
        }
      }
    }
    return res;
  }
  /**
   * Two StatFs count as the same volume when both total block count and block size are equal;
   * returns the first such entry or null.
   */
  private static StatFs findMatchingFs(StatFs fs, List<StatFs> fsList)
  {
    StatFs matchingFs = null;
    for (StatFs otherFs : fsList) {
      final boolean matches = fs.getBlockCountLong() == otherFs.getBlockCountLong() &&
              fs.getBlockSizeLong() == otherFs.getBlockSizeLong();
      if (matches) {
        matchingFs = otherFs;
        break;
      }
    }
    return matchingFs;
  }
  
  /**
   * Each writable child of /storage and /mnt with total size of at least 500 MiB (524,288,000
   * bytes) is kept; for example 1,000,000 blocks of 4096 bytes give 4,096,000,000 and pass.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  private static Map<String, String> getStorageRootsFromDirs() {
    Map<String, String> res = new HashMap<>();
    File storage = new File("/storage/");
    File[] files1 = storage.listFiles();
    if (files1 != null) {

      for (File file : files1) {
        if (file.isDirectory()) {
          if (file.canWrite()) {
            StatFs stat = new StatFs(file.getAbsolutePath());
            long count = stat.getBlockCountLong();
            long size = stat.getBlockSizeLong() * count;
            if (size >= 500 * 1024 * 1024) {

              log.debug("Dir " + file.getAbsolutePath() + " " + size + " " + file.canWrite());
              try {
                // Creating a temp file proves the root itself is writable, and the root is then
                // mapped to its folder name.
                File temp = File.createTempFile("mrtest", "test", file);
                //successful test
                res.put(file.getAbsolutePath(), file.getName());
                temp.delete();
              } catch (IOException e) {
                // If the root refuses the temp file, its Android/data folder for this package is
                // used instead when it already exists and is readable and writable.
                String folder = file.getAbsolutePath() + "/Android/data/" + AppComponentHolder.instance.appComponent.getContext().getPackageName();
                File test2 = new File(folder);
                log.debug("Dir " + test2.getAbsolutePath() + " " + size + " " + test2.canWrite());
                if (test2.exists() && test2.canRead() && test2.canWrite()) {
                  res.put(test2.getAbsolutePath(), file.getName());
                }
              }
            }
          }

        }
      }
    }
    // Same rules for /mnt, using the int-returning StatFs getters; a path found in both scans
    // keeps the /mnt entry's value.
    File mnt = new File("/mnt/");
    File[] files = mnt.listFiles();
    if (files != null) {
      for (File file : files) {
        if (file.isDirectory()) {
          if (file.canWrite()) {
            StatFs stat = new StatFs(file.getAbsolutePath());
            long count = stat.getBlockCount();
            long size = stat.getBlockSize() * count;
            if (size >= 500 * 1024 * 1024) {

              log.debug("Dir " + file.getAbsolutePath() + " " + size + " " + file.canWrite());
              try {
                File temp = File.createTempFile("mrtest", "test", file);
                //successful test
                res.put(file.getAbsolutePath(), file.getName());
                temp.delete();
              } catch (IOException e) {
                String folder = file.getAbsolutePath() + "/Android/data/" + AppComponentHolder.instance.appComponent.getContext().getPackageName();
                File test2 = new File(folder);
                if (test2.exists() && test2.canRead() && test2.canWrite()) {
                  res.put(test2.getAbsolutePath(), file.getName());
                }
              }
            }
          }
        }
      }
    }
    return res;
  }

  /**
   * Reads the file line by line, using the vold parser or the proc parser according to the flag,
   * and merges each line's map so a later line overwrites an earlier one for the same path.
   */
  private static Map<String, String> parseMountTable(File file, boolean vold)
  {
    BufferedReader reader = null;
    Map<String, String> res = new HashMap<>();
    try {
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
      while (true) {
        final String line = reader.readLine();
        if (line == null) {
          break;
        }
          log.debug(line);

          Map<String, String> path2name;
          if (vold) {
            path2name = parseVoldLine(line);
          } else {
            path2name = parseProcLine(line);
          }

          if (path2name != null) {
            res.putAll(path2name);
          }
        }
      } catch (Exception e) {
      // A missing file or any exception while parsing ends the read; entries gathered up to then
      // are still returned, and the reader is closed in finally.
      e.printStackTrace();
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return res;
  }

  /**
   * Maps each path found on the line to an empty name, leaving naming to later sources.
   */
  private static Map<String, String> parseProcLine(final String line) {
    final Set<String> storagePaths = parseStoragePaths(line);
    final Map<String, String> res = new HashMap<>();

    for (String path : storagePaths) {
      if (!res.containsKey(path)) {
        res.put(path, "");
      }
    }

    return res;
  }

  /**
   * Returns null for empty or # lines; otherwise maps a path under /storage or /mnt to the token
   * just before it.
   */
  private static Map<String, String> parseVoldLine(final String line) {

    if (line == null)
      return null;
    if (line.length() == 0)
      return null;
    if (line.startsWith("#"))
      return null;

    Map<String, String> res = new HashMap<String, String>();

    String text = line;

    String pattern2 = "([^ ]+)([ ]+)(/((storage)|(mnt))/.+?)[ ]+";
    Pattern ptr = Pattern.compile(pattern2);


    // (/dev/block/vold/)(179:66)  (/mnt/sdcard/external_sd) auto 
    String pattern = "([^ ]+)([ ]+)(/((storage)|(mnt))/[^ ]+?)((?=[ ]+auto[ ]+)|(?=[ ]+(\\d*[ ]+)))";
    // The strict pattern wants the path followed by spaces and auto, or by spaces, optional digits
    // and more spaces: in dev_mount sdcard /mnt/sdcard auto /x, find starts at sdcard and gives
    // path /mnt/sdcard with name sdcard.
    Pattern ptr1 = Pattern.compile(pattern);

    Matcher m1 = ptr1.matcher(text);
    boolean found1 = m1.find();
    if (found1) {
      String group = m1.group(0);
      String[] globalSplit = group.split("[ ]+", 2);
      if (globalSplit != null && globalSplit.length == 2) {
        String dev = globalSplit[0];
        String path = globalSplit[1];
        if (!res.containsKey(path)) {
          res.put(path, dev);
        }
      }
    }

    Matcher m = ptr.matcher(text);
    boolean found = m.find();

    // The looser pattern is used only when the strict one failed; it takes the path up to the
    // first run of spaces, so x /storage/usb1 rw gives /storage/usb1 named x, while a line ending
    // right at the path matches neither.
    if (!found1 && found) {
      String group = m.group(1) + " " + m.group(3);
      String[] split = group.split("[ ]+", 2);
      if (split != null && split.length == 2) {
        String dev = split[0];
        String path = split[1];
        if (!res.containsKey(path)) {
          res.put(path, dev);
        }
      }
    }

    return res;
  }

  /**
   * Tries to collect storage paths
   */
  private static Set<String> parseStoragePaths(final String line) {

    // Returns null for empty or # lines; otherwise the set holds at most one path, from the first
    // match.
    if (line == null)
      return null;
    if (line.length() == 0)
      return null;
    if (line.startsWith("#"))
      return null;

    Set<String> res = new HashSet<>();

    String text = line;
    // In a /proc/mounts line such as /dev/fuse /storage/emulated fuse rw the match yields
    // /storage/emulated; only paths under /storage or /mnt that are followed by a space are found.
    String pattern2 = "([^ ]+)([ ]+)(/((storage)|(mnt))/.+?)[ ]+";
    Pattern ptr = Pattern.compile(pattern2);
    Matcher m = ptr.matcher(text);
    boolean found = m.find();

    if (found) {
      String dev = m.group(1);
      String path = m.group(3);
      res.add(path);
    }

    return res;
  }

  /**
   * Returns the app's data folder below the pointed folder if it can be created and written to.
   * Folders created only for this check are removed again afterwards.
   * @param dir folder to test
   * @param existingOnly not used
   * @return the app's data folder, or null
   */
  public static File getWritableAppDir(File dir, boolean existingOnly) {
    File res = null;
    if (dir.exists() && dir.isDirectory()) {
      String appDataSuffix = "/Android/data/" + AppComponentHolder.instance.appComponent.getContext().getPackageName();
      File temporaryFile = null;
      try {
        // A folder already inside this package's data folder is probed as is, without creating
        // anything.
        if (dir.getAbsolutePath().contains(appDataSuffix)) {
          res = dir;
        } else {
          res = new File(dir.getAbsolutePath() + appDataSuffix);

          File androidDir = new File(dir.getAbsolutePath() + "/Android/");
          File androidData = new File(dir.getAbsolutePath() + "/Android/data/");
          // Marks the topmost level that mkdirs would create, so removing that one level also
          // takes away everything created under it.
          if (!androidDir.exists()) {
            temporaryFile = androidDir;
          } else if (androidData.exists()) {
            temporaryFile = res;
          } else {
            temporaryFile = androidData;
          }
          // only a folder that does not exist yet gets removed afterwards
          if (temporaryFile.exists()) {
            temporaryFile = null;
          }
          // The result of mkdirs is not checked; the exists, canRead and canWrite tests below
          // decide.
          res.mkdirs();
        }

        if (res.exists() && res.canRead() && res.canWrite()) {
          // Besides the permission flags, a real temp file must be created and deleted in the
          // folder; an IOException here also yields null.
          File temp = File.createTempFile("mrtest", "test", res);
          //successful test
          temp.delete();
        } else {
          res = null;
        }
      } catch (IOException e) {
        res = null;
      } finally {
        // Runs on success and on failure alike, so a probe leaves no Android, data or package
        // folder behind that it created itself.
        if (temporaryFile != null) {
          FileUtils.deletePath(temporaryFile.getAbsolutePath());
        }
      }

    }
    return res;
  }
}
