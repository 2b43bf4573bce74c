/*
 * Maps thumbnail lookups, keyed either by an integer pair or by an oid string, to a cached local
 * file path or a remote image URL, and keeps that cache refreshed in the background. A lookup
 * returns the local path while its metadata is fresh, returns the remote URL and schedules a
 * delayed task when nothing is cached, and re-queues a download when the copy has expired. Each
 * key type has its own pending and running lists, so at most maxCount downloads of each type run
 * at once, and every download path ends by releasing its key, which starts the next one.
 */
package com.zalsavel.mangarock.android.common.lib.controller.impl;

import android.os.AsyncTask;
import android.os.Process;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import zalsavel.ApiEndpoint;
import zalsavel.AppComponentHolder3;
import zalsavel.BasePresenter2;
import zalsavel.HttpResponseData;
import zalsavel.Logger;
import zalsavel.NetworkUtils;
import zalsavel.PriorityThreadFactory;
import zalsavel.RecordMarkerC;
import zalsavel.ServiceComponent;
import zalsavel.TextFormatter;
import zalsavel.ThumbnailNameTask;
import zalsavel.ThumbnailSizeTask;
import zalsavel.ThumbnailTask;
import zalsavel.ThumbnailUrlTask;

import okhttp3.internal.http.HttpDate;

/**
 * Thumbnail Controller
 */
public final class ThumbnailControllerImpl extends BasePresenter2<ServiceComponent> implements TextFormatter {
	private static final Logger log = Logger.createLogger().tag("ThumbnailController").reset();

	/**
	 * Caps the running downloads for each key type, checked separately against runningIds and
	 * runningUrls, and also sizes the scheduler's thread pool.
	 */
	private final int maxCount = 3;
	/**
	 * Only used to delay ThumbnailSizeTask and ThumbnailNameTask by one second; queued downloads
	 * go through AsyncTask.execute instead.
	 */
	private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(maxCount, new PriorityThreadFactory("thumbnail-thread-pool", Process.THREAD_PRIORITY_BACKGROUND));

	/**
	 * Maps each queued or running id to the directory number of its pair; a present key marks the
	 * id as known, so queueId skips it until releaseId deletes it. Guarded by the pendingIds lock.
	 */
	private SparseIntArray idToServerId = new SparseIntArray(2048);
	/**
	 * FIFO of ids waiting for a download slot; its monitor also guards idToServerId.
	 */
	private final List<Integer> pendingIds = new ArrayList<Integer>();
	private final List<Integer> runningIds = new ArrayList<Integer>();

	/**
	 * In-memory copies of the .i sidecar metadata, keyed like the running lists; filled lazily by
	 * the load methods and overwritten by the download methods.
	 */
	private SparseArray<CacheEntry> entriesById = new SparseArray<CacheEntry>();
	private Map<String, CacheEntry> entriesByUrl = new HashMap<String, CacheEntry>();
	private final List<String> pendingUrls = new ArrayList<String>();
	private final List<String> runningUrls = new ArrayList<String>();

	@Inject
	public ApiEndpoint httpClient;
	@Inject
	public RecordMarkerC buildConfig;

	public ThumbnailControllerImpl(ServiceComponent componentService) {
		super(componentService);
	}

	@Override
	public final void init() {
		// Injection has to come first, because httpClient and buildConfig stay null until it runs
		// and formatRange and the download methods dereference them.
		AppComponentHolder3.instance.viewComponent.injectThumbnail(this);

		bindModel();
	}

	private static String buildServerUrl(int mangaId, int serverId) {
		// The URL is the configured endpoint followed by first/second.jpg, e.g. arguments 12 and
		// 345 give endpoint + "12/345.jpg"; callers pass the directory number first, so the URL
		// mirrors the cache layout.
		return AppComponentHolder3.instance.viewComponent.getImageLoader().getString("rofmr_thumbnail_services_server_endpoint") + mangaId+ "/" + serverId + ".jpg";
	}

	private static String buildOidUrl(String oid) {
		return AppComponentHolder3.instance.viewComponent.getImageLoader().getString("rofmr_oid_thumbnail_services_server_endpoint") + oid + ".jpg";
	}

	/**
	 * Lazily set to the app file root plus "/thumbs/" by whichever method needs it first; it ends
	 * with a slash, so callers append names directly.
	 */
	private static String cacheDir = null;

	/**
	 * The cache layout is thumbs/<first>/<second>; the directory is created on demand, but the
	 * returned file itself may not exist yet.
	 */
	private static File getCacheFile(int mangaId, int serverId) {
		if (cacheDir == null) {
			cacheDir = AppComponentHolder3.instance.appComponent.getFileRef().file.getAbsolutePath() + "/thumbs/";
		}

		File parentDir = new File(cacheDir + mangaId + "/");
		if (!parentDir.exists()) {
			parentDir.mkdirs();
		}

		return new File(parentDir, serverId + "");
	}

	/**
	 * Oid thumbnails sit flat in thumbs/, named by the oid alone.
	 */
	private static File getCacheFile(String oid) {
		if (cacheDir == null) {
			cacheDir = AppComponentHolder3.instance.appComponent.getFileRef().file.getAbsolutePath() + "/thumbs/";
		}

		File parentDir = new File(cacheDir);
		if (!parentDir.exists()) {
			parentDir.mkdirs();
		}

		return new File(parentDir, oid + "");
	}

	/**
	 * Unless forced caching is on, nothing is queued when the network status check under the
	 * wifi-only preference does not return 1. An id already pending, or still in idToServerId
	 * because it is running, is dropped as a duplicate.
	 */
	private void queueId(int mangaId, int serverId) {
		boolean downloadWifiOnly = AppComponentHolder3.instance.viewComponent.getNetworkClient().getBoolean("download-with-wifi-only");
		if (!AppComponentHolder3.instance.viewComponent.getAnalytics().getBoolean("service-force-cache-thumbnails") && NetworkUtils.getNetworkStatusWithType(true, true, downloadWifiOnly) != 1) {
			return;
		}

		synchronized (pendingIds) {
			if (pendingIds.contains(serverId) || this.idToServerId.indexOfKey(serverId) >= 0) {
				return;
			}

			try {
				// The mapping is recorded before the id is queued, so downloadById can find the
				// directory number when the task runs.
				this.idToServerId.put(serverId, mangaId);
				pendingIds.add(serverId);
			} catch (Exception e) {
				log.info(e.getMessage());
			}
		}

		// Called outside the lock; drainIdQueue takes the locks it needs itself.
		drainIdQueue();
	}

	/**
	 * Duplicates are checked only against pendingUrls, so an oid that is running can be queued
	 * again; drainUrlQueue discards it if it is still running when popped.
	 */
	private void queueUrl(String oid) {
		boolean downloadWifiOnly = AppComponentHolder3.instance.viewComponent.getNetworkClient().getBoolean("download-with-wifi-only");
		if (!AppComponentHolder3.instance.viewComponent.getAnalytics().getBoolean("service-force-cache-thumbnails") && NetworkUtils.getNetworkStatusWithType(true, true, downloadWifiOnly) != 1) {
			return;
		}

		synchronized (pendingUrls) {
			if (pendingUrls.contains(oid)) {
				return;
			}

			try {
				this.pendingUrls.add(oid);
			} catch (Exception e) {
				log.info(e.getMessage());
			}
		}

		// Try to drain the queue
		drainUrlQueue();
	}

	/**
	 * Starts at most one download per call. The list sizes are read without locks as a quick exit,
	 * and the network gate is checked again at this point.
	 */
	private void drainIdQueue() {
		if (pendingIds.isEmpty() || runningIds.size() >= maxCount) {
			return;
		}

		boolean downloadWifiOnly = AppComponentHolder3.instance.viewComponent.getNetworkClient().getBoolean("download-with-wifi-only");
		if (!AppComponentHolder3.instance.viewComponent.getAnalytics().getBoolean("service-force-cache-thumbnails") && NetworkUtils.getNetworkStatusWithType(true, true, downloadWifiOnly) != 1) {
			return;
		}

		int poppedId = -1;
		synchronized (pendingIds) {
			if (!pendingIds.isEmpty()) {
				poppedId = pendingIds.remove(0);
			}
		}

		// Only positive ids start a task; a popped id that is already running is discarded rather
		// than put back.
		if (poppedId > 0) {
			synchronized (runningIds) {
				if (runningIds.contains(poppedId)) {
					return;
				}

				runningIds.add(poppedId);
			}

			// The slot counted in runningIds stays taken until releaseId is called for this id.
			AsyncTask.execute(new ThumbnailTask(this, poppedId));
		}
	}

	/**
	 * Frees the slot and forgets the id mapping so the same id can be queued again, then pulls the
	 * next pending id. Locks are taken runningIds first, then pendingIds.
	 */
	private void releaseId(int serverId) {
		synchronized (runningIds) {
			int idx = runningIds.indexOf(serverId);
			if (idx >= 0) {
				runningIds.remove(idx);
				synchronized (pendingIds) {
					idToServerId.delete(serverId);
				}
			}
		}

		// Drain the queue
		drainIdQueue();
	}

	private void releaseUrl(String oid) {
		synchronized (runningUrls) {
			int idx = runningUrls.indexOf(oid);
			if (idx >= 0) {
				runningUrls.remove(idx);
			}
		}

		// Drain the queue
		drainUrlQueue();
	}

	private void drainUrlQueue() {
		if (pendingUrls.isEmpty() || runningUrls.size() >= maxCount) {
			return;
		}

		boolean downloadWifiOnly = AppComponentHolder3.instance.viewComponent.getNetworkClient().getBoolean("download-with-wifi-only");
		if (!AppComponentHolder3.instance.viewComponent.getAnalytics().getBoolean("service-force-cache-thumbnails") && NetworkUtils.getNetworkStatusWithType(true, true, downloadWifiOnly) != 1) {
			return;
		}

		String poppedOid = null;
		synchronized (pendingUrls) {
			if (!pendingUrls.isEmpty()) {
				poppedOid = pendingUrls.remove(0);
			}
		}

		if (poppedOid != null) {
			synchronized (runningUrls) {
				if (runningUrls.contains(poppedOid)) {
					return;
				}

				runningUrls.add(poppedOid);
			}

			AsyncTask.execute(new ThumbnailUrlTask(this, poppedOid));
		}
	}

	/**
	 * Needs both the image and its .i sidecar. The entry is put into entriesById before reading
	 * and stays there even if reading fails; a short sidecar leaves missing fields as they were,
	 * e.g. an 8-byte new file sets lastModified and leaves expires at 0, which counts as expired.
	 */
	private CacheEntry loadEntryById(File cache, int serverId) {
		if (!cache.exists()) {
			return null;
		}

		final File entryFile = new File(cache.getAbsolutePath() + ".i");
		if (!entryFile.exists()) {
			return null;
		}

		try {
			DataInputStream in = new DataInputStream(new FileInputStream(entryFile));
			CacheEntry entry = entriesById.get(serverId);
			if (entry == null) {
				entry = new CacheEntry();
				entriesById.put(serverId, entry);
			}

			try {
				if (in.available() > 0) entry.lastModified = in.readLong();
				if (in.available() > 0) entry.expires = in.readLong();
			} finally {
				in.close();
			}

			return entry;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same as loadEntryById, but keyed by oid in entriesByUrl.
	 */
	private CacheEntry loadEntryByUrl(File cache, String oid) {
		if (!cache.exists()) {
			return null;
		}

		final File entryFile = new File(cache.getAbsolutePath() + ".i");
		if (!entryFile.exists()) {
			return null;
		}

		try {
			DataInputStream in = new DataInputStream(new FileInputStream(entryFile));
			CacheEntry entry = entriesByUrl.get(oid);
			if (entry == null) {
				entry = new CacheEntry();
				entriesByUrl.put(oid, entry);
			}

			try {
				if (in.available() > 0) entry.lastModified = in.readLong();
				if (in.available() > 0) entry.expires = in.readLong();
			} finally {
				in.close();
			}

			return entry;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the expiry time of the cached thumbnail, falling back to the file's modification time.
	 */
	private long getExpiryById(File cache, int serverId) {
		// Memory is checked first; loadEntryById caches what it reads, so later calls skip the
		// disk.
		CacheEntry entry = entriesById.get(serverId);
		if (entry == null) {
			entry = loadEntryById(cache, serverId);
		}

		return entry == null ? cache.lastModified() : entry.expires;
	}

	private long getExpiryByUrl(File cache, String oid) {
		CacheEntry entry = entriesByUrl.get(oid);
		if (entry == null) {
			entry = loadEntryByUrl(cache, oid);
		}

		return entry == null ? cache.lastModified() : entry.expires;
	}

	@Override
	public final String formatRange(int serverId, int mangaId) {
		// The second argument is the cache key and file name, the first is the directory and URL
		// prefix; null comes back only for a non-positive first argument in debug builds.
		if (serverId <= 0 && buildConfig.getBoolean("build-debug")) {
			return null;
		}

		final CacheEntry currentEntry = entriesById.get(mangaId);
		final long now = System.currentTimeMillis();
		// This fast path builds the path string without touching the disk and needs a known
		// lastModified. An unexpired entry with lastModified 0 falls through, passes the expiry
		// check below and still returns the local path.
		if (currentEntry != null && currentEntry.expires >= now && currentEntry.lastModified > 0) {
			log.warn("Get thumnail from cache: " + mangaId);

			// Get path from cache
			if (cacheDir == null) {
				cacheDir = AppComponentHolder3.instance.appComponent.getFileRef().file.getAbsolutePath() + "/thumbs/";
			}

			return cacheDir + serverId + "/" + mangaId;
		}

		final File cache = getCacheFile(serverId, mangaId);
		// Nothing is known in memory or on disk, so the caller gets the remote URL at once and
		// ThumbnailSizeTask runs after one second on the scheduler.
		if (currentEntry == null && !cache.exists()) {
			scheduler.schedule(new ThumbnailSizeTask(this, serverId, mangaId), 1, TimeUnit.SECONDS);
			return buildServerUrl(serverId, mangaId);
		}

		// getExpiryById falls back to the sidecar or the file's mtime when no entry is in memory.
		// A stale copy is still returned, and the re-queue refreshes it later.
		if (getExpiryById(cache, mangaId) < now) {
			log.info("Get thumnail from cache, but expired: " + mangaId);
			// Expired, use cache but also schedule download again
			queueId(serverId, mangaId);
		}

		return cache.getAbsolutePath();
	}

	@Override
	public final String quote(String oid) {
		// Same flow as formatRange for oid keys, but with no debug guard and a flat cache path.
		final CacheEntry currentEntry = entriesByUrl.get(oid);
		final long now = System.currentTimeMillis();
		if (currentEntry != null && currentEntry.expires >= now && currentEntry.lastModified > 0) {
			log.warn("Get thumnail from cache: " + oid);

			// Get path from cache
			if (cacheDir == null) {
				cacheDir = AppComponentHolder3.instance.appComponent.getFileRef().file.getAbsolutePath() + "/thumbs/";
			}

			return cacheDir + oid;
		}

		final File cache = getCacheFile(oid);
		if (currentEntry == null && !cache.exists()) {
			scheduler.schedule(new ThumbnailNameTask(this, oid), 1, TimeUnit.SECONDS);
			return buildOidUrl(oid);
		}

		if (getExpiryByUrl(cache, oid) < now) {
			log.info("Get thumnail from cache, but expired: " + oid);
			// Expired, use cache but also schedule download again
			queueUrl(oid);
		}

		return cache.getAbsolutePath();
	}

	@Override
	public final List<String> paginate(List<String> oids, int size, int page) {
		// Returns null for a null or empty list, and an empty list when no entry qualifies.
		if (oids == null || oids.size() == 0) {
			return null;
		}

		List<String> outputUrls = new ArrayList<String>();

		String resizeEndpoint = AppComponentHolder3.instance.viewComponent.getImageLoader().getString("rofmr_image_resize_server_endpoint");

		for (String url : oids) {
			// Entries that are empty or contain no dot are skipped.
			if (!TextUtils.isEmpty(url) && url.lastIndexOf('.') >= 0) {
				url = url.replaceFirst("(http)s?(://)", "");
				String outputUrl = resizeEndpoint + url + "/" + size + "x" + page + ".jpg";
				outputUrls.add(outputUrl);
			}
		}

		return outputUrls;
	}

	/**
	 * Times are epoch milliseconds, stored in the .i file in this order; 0 means unknown, and an
	 * expires of 0 always counts as expired.
	 */
	final class CacheEntry {
		long lastModified = 0;
		long expires = 0;

		@Override
		public final String toString() {
			return "m=" + lastModified + " e=" + expires;
		}
	}

	/**
	 * Runs one download for a queued id. Every return path, the catch included, calls releaseId,
	 * so the running slot is freed and the queue keeps moving.
	 */
	public static void downloadById(ThumbnailControllerImpl controller, int serverId) {
		boolean downloadWifiOnly = AppComponentHolder3.instance.viewComponent.getNetworkClient().getBoolean("download-with-wifi-only");
		if (!AppComponentHolder3.instance.viewComponent.getAnalytics().getBoolean("service-force-cache-thumbnails") && NetworkUtils.getNetworkStatusWithType(true, true, downloadWifiOnly) != 1) {
			controller.releaseId(serverId);
			return;
		}

		int mangaId;
		synchronized (controller.pendingIds) {
			// SparseIntArray returns 0 for a missing key, so an id whose mapping was deleted falls
			// into the mangaId <= 0 release below.
			mangaId = controller.idToServerId.get(serverId);
		}
		if (mangaId <= 0) {
			controller.releaseId(serverId);
			return;
		}

		final File cache = getCacheFile(mangaId, serverId);
		// A fresh copy on disk ends the task without a request.
		if (cache.exists() && controller.getExpiryById(cache, serverId) >= System.currentTimeMillis()) {
			controller.releaseId(serverId);
			return;
		}

		// Get from server
		String serverLocation = buildServerUrl(mangaId, serverId);
		Map<String, String> requestHeaders = new HashMap<String, String>();

		// currentTs holds the value sent as If-Modified-Since: the stored lastModified, or the
		// file's mtime when no metadata exists.
		long currentTs = 0;
		if (cache.exists()) {
			CacheEntry entry = controller.entriesById.get(serverId);
			if (entry == null) {
				entry = controller.loadEntryById(cache, serverId);
			}
			currentTs = entry == null ? cache.lastModified() : entry.lastModified;

			requestHeaders.put("If-Modified-Since", HttpDate.format(new Date(currentTs)));
		}

		// The body goes to a .tmp file first, so a failed write throws before the existing image
		// is deleted.
		final File tmpFile = new File(cache.getAbsoluteFile() + ".tmp");

		try {
			HttpResponseData response = controller.httpClient.get(new URL(serverLocation), requestHeaders, true);

			if (response.statusCode == HttpURLConnection.HTTP_OK) {
				OutputStream output = new BufferedOutputStream(new FileOutputStream(tmpFile));

				try {
					output.write(response.data);

					output.flush();
				} finally {
					output.close();
				}

				// Replace
				if (cache.exists()) {
					cache.delete();
				}

				tmpFile.renameTo(cache);
			} else if (!cache.exists()) {
				controller.releaseId(serverId);
				return;
			}

			// Example: with no Last-Modified header and a cached file whose stored value is T,
			// lastModified becomes T, equal to currentTs, so the entry's lastModified is left
			// unchanged.
			long lastModified = 0;
			if (response.getHeader("Last-Modified") != null) {
				lastModified = HttpDate.parse(response.getHeader("Last-Modified")).getTime();
			} else if (cache.exists()) {
				lastModified = currentTs;
			} else {
				currentTs = System.currentTimeMillis();
			}

			if (lastModified != currentTs) {
				CacheEntry entry = controller.entriesById.get(serverId);
				if (entry == null) {
					entry = controller.new CacheEntry();
					controller.entriesById.put(serverId, entry);
				}
				entry.lastModified = lastModified;
			}

			long expires;
			if (response.getHeader("Expires") != null) {
				expires = HttpDate.parse(response.getHeader("Expires")).getTime();
			} else {
				// Without an Expires header the copy counts as fresh for 24 hours (86,400,000 ms)
				// from the file's mtime, or from now if no file exists.
				expires = (cache.exists() ? cache.lastModified() : System.currentTimeMillis()) + 1000 * 60 * 60 * 24;
			}

			CacheEntry entry = controller.entriesById.get(serverId);
			if (entry == null) {
				entry = controller.new CacheEntry();
				controller.entriesById.put(serverId, entry);
			}
			entry.expires = expires;

			// The sidecar is rewritten in full, so loadEntryById can restore both values once the
			// in-memory maps are empty.
			entry = controller.entriesById.get(serverId);
			if (entry != null) {
				File entryFile = new File(cache.getAbsolutePath() + ".i");

				try {
					if (!entryFile.exists()) {
						entryFile.createNewFile();
					}

					DataOutputStream out = new DataOutputStream(new FileOutputStream(entryFile, false));
					try {
						out.writeLong(entry.lastModified);
						out.writeLong(entry.expires);
					} finally {
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			controller.releaseId(serverId);
		} catch (Exception e) {
			// Any failure, such as an I/O error or a malformed URL, still frees the slot so the
			// queue does not stall.
			e.printStackTrace();
			// Fail
			controller.releaseId(serverId);
		}
	}

	/**
	 * Oid counterpart of downloadById; there is no id mapping to check, and releaseUrl frees the
	 * slot on every path.
	 */
	public static void downloadByUrl(ThumbnailControllerImpl controller, String oid) {
		boolean downloadWifiOnly = AppComponentHolder3.instance.viewComponent.getNetworkClient().getBoolean("download-with-wifi-only");
		if (!AppComponentHolder3.instance.viewComponent.getAnalytics().getBoolean("service-force-cache-thumbnails") && NetworkUtils.getNetworkStatusWithType(true, true, downloadWifiOnly) != 1) {
			controller.releaseUrl(oid);
			return;
		}

		final File cache = getCacheFile(oid);
		if (cache.exists() && controller.getExpiryByUrl(cache, oid) >= System.currentTimeMillis()) {
			controller.releaseUrl(oid);
			return;
		}

		// Get from server
		String serverLocation = buildOidUrl(oid);
		Map<String, String> requestHeaders = new HashMap<String, String>();

		long currentTs = 0;
		if (cache.exists()) {
			CacheEntry entry = controller.entriesByUrl.get(oid);
			if (entry == null) {
				entry = controller.loadEntryByUrl(cache, oid);
			}
			currentTs = entry == null ? cache.lastModified() : entry.lastModified;

			requestHeaders.put("If-Modified-Since", HttpDate.format(new Date(currentTs)));
		}

		final File tmpFile = new File(cache.getAbsoluteFile() + ".tmp");

		try {
			HttpResponseData response = controller.httpClient.get(new URL(serverLocation), requestHeaders, true);

			if (response.statusCode == HttpURLConnection.HTTP_OK) {
				OutputStream output = new BufferedOutputStream(new FileOutputStream(tmpFile));

				try {
					output.write(response.data);

					output.flush();
				} finally {
					output.close();
				}

				// Replace
				if (cache.exists()) {
					cache.delete();
				}

				tmpFile.renameTo(cache);
			} else if (!cache.exists()) {
				controller.releaseUrl(oid);
				return;
			}

			long lastModified = 0;
			if (response.getHeader("Last-Modified") != null) {
				lastModified = HttpDate.parse(response.getHeader("Last-Modified")).getTime();
			} else if (cache.exists()) {
				lastModified = currentTs;
			} else {
				currentTs = System.currentTimeMillis();
			}

			if (lastModified != currentTs) {
				CacheEntry entry = controller.entriesByUrl.get(oid);
				if (entry == null) {
					entry = controller.new CacheEntry();
					controller.entriesByUrl.put(oid, entry);
				}
				entry.lastModified = lastModified;
			}

			long expires;
			if (response.getHeader("Expires") != null) {
				expires = HttpDate.parse(response.getHeader("Expires")).getTime();
			} else {
				expires = (cache.exists() ? cache.lastModified() : System.currentTimeMillis()) + 1000 * 60 * 60 * 24;
			}

			CacheEntry entry = controller.entriesByUrl.get(oid);
			if (entry == null) {
				entry = controller.new CacheEntry();
				controller.entriesByUrl.put(oid, entry);
			}
			entry.expires = expires;

			entry = controller.entriesByUrl.get(oid);
			if (entry != null) {
				File entryFile = new File(cache.getAbsolutePath() + ".i");

				try {
					if (!entryFile.exists()) {
						entryFile.createNewFile();
					}

					DataOutputStream out = new DataOutputStream(new FileOutputStream(entryFile, false));
					try {
						out.writeLong(entry.lastModified);
						out.writeLong(entry.expires);
					} finally {
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			controller.releaseUrl(oid);
		} catch (Exception e) {
			e.printStackTrace();
			// Fail
			controller.releaseUrl(oid);
		}
	}

	/**
	 * Static entry points that let code outside the class reach the private queue methods.
	 */
	public static void scheduleById(ThumbnailControllerImpl controller, int mangaId, int serverId) {
		controller.queueId(mangaId, serverId);
	}

	public static void scheduleByUrl(ThumbnailControllerImpl controller, String oid) {
		controller.queueUrl(oid);
	}
}
