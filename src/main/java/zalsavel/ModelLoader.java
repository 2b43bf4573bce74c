/*
 * Turns a model plus target width and height into a data fetcher.
 */
package zalsavel;

import com.bumptech.glide.load.data.DataFetcher;

public interface ModelLoader<T, Y> {
  DataFetcher<Y> buildLoadData(T model, int width, int height);
}
