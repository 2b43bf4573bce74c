package zalsavel;

import com.bumptech.glide.Glide;

/**
 * Registers the app's own model loaders with Glide.
 */
public interface ImageLoaderModule {
    void registerComponents(Glide glide);
}
