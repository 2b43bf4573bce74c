package zalsavel;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.data.DataFetcher;
import java.io.File;

/**
 * A wrapper class for a {@link ModelLoader} that translates String models
 * into the correct type for the wrapped class.
 *
 * @param <T> The type of resource loaded by the wrapped loader class.
 */
public class StringUriModelLoader<T> implements ModelLoader<String, T> {
    /**
     * Every string model is turned into a Uri and handed to this loader.
     */
    private final ModelLoader<Uri, T> uriLoader;

    public StringUriModelLoader(ModelLoader<Uri, T> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override public final DataFetcher buildLoadData(String model, int width, int height) {
        DataFetcher<T> result;
        // A null or empty model yields no fetcher instead of a file URI for an empty path.
        if (TextUtils.isEmpty(model)) {
            result = null;
        } else {
            Uri uri;
            if (model.startsWith("/")) {
                uri = Uri.fromFile(new File(model));
            } else {
                uri = Uri.parse(model);
                // A string with no scheme, such as "images/a.png", is treated as a relative file
                // path.
                if (uri.getScheme() == null) {
                    uri = Uri.fromFile(new File(model));
                }
            }
            result = uriLoader.buildLoadData(uri, width, height);
        }
        return result;
    }
}
