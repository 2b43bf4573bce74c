/*
 * Glide stream loader that serves an in-memory byte array as image data; the nested factory
 * returns a new loader on each build call and has nothing to clean up.
 */
package zalsavel;

import android.content.Context;

import com.bumptech.glide.load.data.ByteArrayFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import java.io.InputStream;

public final class ByteArrayLoader implements StreamModelLoader<byte[]> {

	public static final class Factory implements ModelLoaderFactory<byte[], InputStream> {
		@Override
		public ModelLoader<byte[], InputStream> build(Context context, GenericLoaderFactory factories) {
			return new ByteArrayLoader();
		}

		@Override
		public void teardown() {
		}
	}

	/**
	 * Handed to every fetcher this loader creates; it is set once at construction.
	 */
	private final String tag;

	public ByteArrayLoader() {
		this("");
	}

	@Deprecated
	private ByteArrayLoader(String tag) {
		this.tag = tag;
	}

	@Override
	public DataFetcher getResourceFetcher(byte[] model, int width, int height) {
		// The model is wrapped as it is, so width and height play no part in the fetch.
		byte[] bytearr = (byte[])model;
		return new ByteArrayFetcher(bytearr, tag);
	}

}
