/*
 * Picks a Transport by API level: 21 and up uses the platform handle, 11 to 20 a compat transport
 * over a cache session, and older levels a legacy transport.
 */
package zalsavel;

import android.os.Build;

public final class TransportFactory {
	public static Transport create(final TransportRequest request, final BitmapDecoder bitmapDecoder) {
		Transport transport;
		if (Build.VERSION.SDK_INT >= 21) {
			transport = new PlatformTransport(request.platformHandle());
		} else if (Build.VERSION.SDK_INT >= 11) {
			// The cache manager and session are created once and stored on the request, so later
			// calls with the same request reuse them.
			if (request.cacheRegistry == null) {
				final CacheHandle cacheHandle = request.cacheHandle(0);
				if (request.cacheManager == null) {
					request.cacheManager = new CacheManager(request.byteArrayCallback());
				}
				request.cacheRegistry = new CacheSession(cacheHandle, request.cacheManager);
			}
			transport = new CompatTransport(new RegistryWrapper(request.cacheRegistry), bitmapDecoder);
		} else {
			transport = new LegacyTransport();
		}
		return transport;
	}
}
