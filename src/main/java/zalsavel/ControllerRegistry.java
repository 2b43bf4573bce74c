/*
 * Process-wide holder for the download-progress, thumbnail and sync controllers, all built once
 * from the BaseComponent passed to the first getInstance call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;
import com.zalsavel.mangarock.android.lib.controller.impl.SyncControllerImpl;

public class ControllerRegistry implements CacheMarker {
	private static volatile ControllerRegistry instance;
	private static final Object lock;
	public DownloadProgressSource downloadProgress;
	public TextFormatter thumbnailController;
	private SyncController syncController;

	static {
		lock = new Object();
	}

	private ControllerRegistry(BaseComponent component) {
		super();
		this.downloadProgress = new DownloadProgressProvider(component);
		this.thumbnailController = new ThumbnailControllerImpl(component);
		this.syncController = new SyncControllerImpl(component);
	}

	/**
	 * Double-checked locking on a volatile field. Calls after the first return the existing
	 * registry and ignore their component argument.
	 */
	public static ControllerRegistry getInstance(BaseComponent component) {
		if(ControllerRegistry.instance == null) {
			synchronized(ControllerRegistry.lock) {
				if(ControllerRegistry.instance == null) {
					ControllerRegistry.instance = new ControllerRegistry(component);
				}
			}
		}

		return ControllerRegistry.instance;
	}
}
