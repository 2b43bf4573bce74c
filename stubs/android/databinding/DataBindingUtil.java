// Stand-in for the data-binding runtime (AGP 3.x): inflates/binds layouts through the app's
// generated mapper (com.zalsavel.mangarock.android.app.DataBinderMapperImpl) and the mappers it
// names, as the build-generated android.databinding.DataBinderMapperImpl would.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import zalsavel.DataBinderMapper;

public class DataBindingUtil {
    /** The app module's generated mapper (normally referenced by generated code). */
    static final String APP_MAPPER = "com.zalsavel.mangarock.android.app.DataBinderMapperImpl";

    private static final DataBindingComponent sDefaultComponent = null;

    /** The mappers, loaded on the first bind: the app's and those it names, each once. */
    private static final class Mappers {
        static final List<DataBinderMapper> ALL = new ArrayList<>();

        static {
            try {
                add((DataBinderMapper) Class.forName(APP_MAPPER).newInstance(), new HashSet<Class<?>>());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("data-binding mapper missing: " + APP_MAPPER, e);
            }
        }

        private static void add(DataBinderMapper mapper, Set<Class<?>> seen) {
            if (seen.add(mapper.getClass())) {
                ALL.add(mapper);
                for (DataBinderMapper dependency : mapper.getDataBinderMappers()) {
                    add(dependency, seen);
                }
            }
        }
    }

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        for (DataBinderMapper mapper : Mappers.ALL) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        for (DataBinderMapper mapper : Mappers.ALL) {
            ViewDataBinding binding = mapper.getDataBinderBatch(bindingComponent, roots, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId, DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(bindingComponent, contentView, 0, layoutId);
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int startChildren, int layoutId) {
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bind(component, parent.getChildAt(startChildren), layoutId);
        }
        View[] children = new View[added];
        for (int i = 0; i < added; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return bind(component, children, layoutId);
    }
}
