/*
 * Resolves a Glide ModelLoader for a pair of model class and data class. Factories sit in a
 * two-level map keyed first by model class and then by data class. Built loaders go into a cache
 * of the same shape, which every registration clears. A lookup tries the cache, then the exact
 * factory, then a factory registered for any supertype of the model class, and caches the outcome
 * under the requested pair. Both public methods synchronize on the registry.
 */
package zalsavel;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ModelLoaderRegistry extends GenericLoaderFactory {
    private final Map<Class, Map<Class, ModelLoaderFactory>> modelLoaders = new HashMap();
    private final Map<Class, Map<Class, ModelLoader>> cachedLoaders = new HashMap();
    private final Context appContext;
    /**
     * Sentinel stored in the cache for pairs that have no factory. buildModelLoader turns it back
     * into null, so callers never receive it.
     */
    private static final ModelLoader nullModelLoader = new ModelLoader() {
        public final DataFetcher getResourceFetcher(Object o, int width, int height) {
            throw new NoSuchMethodError("This should never be called!");
        }

        public final String toString() {
            return "NULL_MODEL_LOADER";
        }
    };

    public ModelLoaderRegistry(Context context) {
        super(context);
        // The application context is kept and passed to every factory, so built loaders do not
        // hold the context given to the constructor.
        this.appContext = context.getApplicationContext();
    }

    public final synchronized <T, Y> ModelLoaderFactory<T, Y> register(Class<T> modelClass, Class<Y> dataClass, ModelLoaderFactory<T, Y> factory) {
        ModelLoaderFactory previous = null;
        // Adding a factory can change any cached result, including a cached miss or a supertype
        // match, so the whole cache is dropped.
        this.cachedLoaders.clear();
        Map entrySetBuilder = this.modelLoaders.get(modelClass);
        if (entrySetBuilder == null) {
            entrySetBuilder = new HashMap();
            this.modelLoaders.put(modelClass, entrySetBuilder);
        }

        previous = (ModelLoaderFactory) entrySetBuilder.put(dataClass, factory);
        // The replaced factory is only returned if no other registration still uses it
        if (previous != null) {
            Iterator iterator = this.modelLoaders.values().iterator();

            // Scans the map of every model class, and finding the old factory anywhere ends the
            // loop with null. Example: one factory is stored under (A, X) and (B, X) and is
            // replaced at (A, X); B still uses it, so null is returned.
            do {
                if (!iterator.hasNext()) {
                    return previous;
                }
            } while(!((Map)iterator.next()).containsValue(previous));

            previous = null;
        }

        return previous;
    }

    @SuppressWarnings("unchecked")
    public final synchronized <T, Y> ModelLoader<T, Y> buildModelLoader(Class<T> modelClass, Class<Y> dataClass) {
        Map factories;
        ModelLoaderFactory factory = null;
        ModelLoader loader = null;
        factories = this.cachedLoaders.get(modelClass);

        if (factories != null) {
            loader = ((ModelLoader) factories.get(dataClass));
        }

        if (loader != null) {
            if (nullModelLoader.equals(loader)) {
                loader = null;
            }

            return loader;
        } else {
            factories = this.modelLoaders.get(modelClass);
            if (factories != null) {
                factory = (ModelLoaderFactory) factories.get(dataClass);
            }

            if (factory == null) {
                // HashMap key order is unspecified, so when several registered supertypes match,
                // which factory wins is not fixed.
                Iterator iterator = modelLoaders.keySet().iterator();

                while (iterator.hasNext()) {
                    Class classtype = (Class) iterator.next();
                    if (classtype.isAssignableFrom(modelClass)) {
                        factories = this.modelLoaders.get(classtype);
                        if (factories != null) {
                            factory = (ModelLoaderFactory) factories.get(dataClass);
                            if (factory != null) {
                                break;
                            }
                        }
                    }
                }
            }

            if (factory != null) {
                loader = (ModelLoader) factory.build(this.appContext, this);
                // Cached under the requested class, not the matching supertype, so the next
                // request for this pair skips the search.
                this.cache(modelClass, dataClass, loader);
            } else {
                // A miss is cached too, so repeated misses return null without scanning again.
                this.cache(modelClass, dataClass, nullModelLoader);
            }

            return loader;
        }
    }

    @SuppressWarnings("unchecked")
    private <T, Y> void cache(Class<T> modelClass, Class<Y> dataClass, ModelLoader<T, Y> modelLoader) {
        Map existing = this.cachedLoaders.get(modelClass);
        if (existing == null) {
            existing = new HashMap();
            this.cachedLoaders.put(modelClass, existing);
        }

        existing.put(dataClass, modelLoader);
    }
}
