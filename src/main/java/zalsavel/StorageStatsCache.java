/*
 * Keeps one shared pair of StatFs readings for the data directory and the external storage
 * directory. init must run first: under a lock it records both directories and takes the first
 * reading once. refreshIfStale later re-reads them when the last reading is over two minutes old.
 * Both paths fill the stats through createStatFs, which reuses the earlier StatFs object when
 * there is one.
 */
package zalsavel;

import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Remembers and keep monitoring available and total disk space on internal and external storage 
 */
public final class StorageStatsCache {
	
	protected StorageStatsCache() {
		
	}
	
	public static enum StorageLocation {
		INTERNAL,
		EXTERNAL
	}
	
	private static StorageStatsCache instance;
	
	/**
	 * Synchronized lazy creation, so concurrent first calls get the same object.
	 */
	public static synchronized StorageStatsCache getInstance() {
		if (instance == null) {
			instance = new StorageStatsCache();
		}
		return instance;
	}
	
	private static final long refreshIntervalMs = TimeUnit.MINUTES.toMillis(2);
	
	private volatile File dataDirectory;
	private volatile File externalDirectory;
	
	public volatile StatFs internalStats = null;
	public volatile StatFs externalStats = null;
	
	private volatile boolean initialized = false;
	
	private final Lock lock = new ReentrantLock();
	
	private long lastRefreshTime;
	
	public void init() {
		if (!initialized) {
			lock.lock();
			try {
				if (!initialized) {
					dataDirectory = Environment.getDataDirectory();
					externalDirectory = Environment.getExternalStorageDirectory();
					refreshStats();
					initialized = true;
				}
			} finally {
				lock.unlock();
			}
		}
	}
	
	public void refreshIfStale() {
		// Returns without waiting if another thread holds the lock, leaving the current readings
		// in place.
		if (lock.tryLock()) {
			try {
				long currentTime = SystemClock.uptimeMillis();
				// Example: last refresh at 10000 ms and now 130001 ms gives 120001, which exceeds
				// the interval; a gap of exactly 120000 does not.
				if (currentTime - lastRefreshTime > refreshIntervalMs) {
					refreshStats();
				}
			} finally {
				lock.unlock();
			}
		}
	}
	
	private void refreshStats() {
		// Reload the stats objects by reusing existing ones
		internalStats = createStatFs(internalStats, dataDirectory);
		externalStats = createStatFs(externalStats, externalDirectory);
		
		lastRefreshTime = SystemClock.uptimeMillis();
	}
	
	/**
	 * Returns null for a null or missing directory or when StatFs rejects the path; any other
	 * failure goes to ThrowableHandler and is rethrown wrapped.
	 */
	private static StatFs createStatFs(StatFs oldStatFs, File directory) {
		StatFs newStatFs;
		
		if (directory != null && directory.exists()) {
			try {
				try {
					if (oldStatFs == null) {
						newStatFs = new StatFs(directory.getAbsolutePath());
					} else {
						newStatFs = oldStatFs;
						newStatFs.restat(directory.getAbsolutePath());
					}
				} catch (IllegalArgumentException ex) {
					newStatFs = null;
				}
			} catch (Throwable t) {
				ThrowableHandler.handle(t);
				throw new RuntimeException(t);
			}
		} else {
			newStatFs = null;
		}
		
		return newStatFs;
	}

}
