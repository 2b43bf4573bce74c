package zalsavel;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.Optional;
import com.apollographql.apollo.cache.normalized.CacheKey;
import com.apollographql.apollo.cache.normalized.CacheKeyResolver;
import com.apollographql.apollo.cache.normalized.CacheReference;
import com.apollographql.apollo.cache.normalized.Record;
import com.apollographql.apollo.cache.normalized.RecordSet;
import com.apollographql.apollo.internal.response.ResolveDelegate;
import com.apollographql.apollo.internal.util.SimpleStack;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Normalizes the data read for an operation into {@link Record}s while its fields are walked.
 *
 * Subclasses need to implement the following:
 *
 * - {@link ResponseNormalizer#resolveDataId}
 * - {@link ResponseNormalizer#getKeyResolver}
 */
public abstract class ResponseNormalizer<R> implements ResolveDelegate<R> {
    /**
     * No-op normalizer: every callback does nothing, it reports no records or dependent keys, and
     * every field resolves to the MISSING id.
     */
    public static final ResponseNormalizer EMPTY = new ResponseNormalizer() {
        @Override public final void willResolveRootQuery(Operation operation) {}
        @Override public final void willResolve(ResponseField field, Operation.Variables variables) {}
        @Override public final void didResolve(ResponseField field, Operation.Variables variables) {}
        @Override public final void didResolveScalar(Object value) {}
        @Override public final void willResolveObject(ResponseField field, Optional maybe) {}
        @Override public final void didResolveObject(ResponseField field, Optional maybe) {}
        @Override public final void didResolveList(List list) {}
        @Override public final void willResolveElement(int index) {}
        @Override public final void didResolveElement(int index) {}
        @Override public final void didResolveNull() {}
        @Override public final Collection<Record> getRecords() { return Collections.emptyList(); }
        @Override public final Set<String> getDependentKeys() { return Collections.emptySet(); }
        @Override public final CacheKey resolveDataId(ResponseField field, Object o) { return CacheKey.NO_KEY;}
        @Override public final KeyResolver getKeyResolver() { return new KeyResolver() {
            @Override public final String resolve(ResponseField field, Operation.Variables variables) {
                return CacheKey.NO_KEY.key();
            }
        };}
    };
    /**
     * pathStack and recordStack grow in enterObject and shrink in beginValue, so those two calls
     * must come in matched pairs.
     */
    private SimpleStack<Record> recordStack;
    private SimpleStack<Object> valueStack;
    private SimpleStack<List<String>> pathStack;
    private Set<String> dependentKeys;
    private RecordSet records;
    private List<String> path;

    /**
     * Builds the record for the object at the current key path.
     */
    private Record.Builder currentCursor;

    /** Resolves the current {@link ResponseField} and the data being read into a cache id. */
    public abstract CacheKey resolveDataId(ResponseField field, R data);

    /** Get a {@link KeyResolver} for mapping fields to keys. */
    public abstract KeyResolver getKeyResolver();

    /** Get all of the records read so far. */
    public Collection<Record> getRecords() {
        return records.allRecords();
    }

    /** Get all of the cache keys that the last operation depends on. */
    public Set<String> getDependentKeys() {
        return dependentKeys;
    }

    public ResponseNormalizer() {
        records = new RecordSet();
        // Holds an immutable empty set until startOperation runs, and path stays null until then.
        // Callbacks must therefore come after startOperation.
        this.dependentKeys = Collections.emptySet();
    }

    /**
     * Resets the state and starts at the root key of the given operation.
     */
    public void willResolveRootQuery(Operation operation) {
        initialize(CacheKeyResolver.rootKeyForOperation(operation));
    }

    @Override public void willResolve(ResponseField field, Operation.Variables variables) {
        String key = getKeyResolver().resolve(field, variables);
        path.add(key);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Every field is recorded as a dependent key, and the value on top of the value stack is
     * stored under the field's key in the current record.
     */
    @Override public void didResolve(ResponseField field, Operation.Variables variables) {
        // The field's value must already be on the value stack, pushed by addValue, addNull,
        // addList or beginValue.
        path.remove(path.size() - 1);
        Object value = valueStack.pop();
        String key = getKeyResolver().resolve(field, variables);
        // For example, cursor key "a" and field key "b" give the dependent key "a.b".
        String dependentKey = currentCursor.key() + "." + key;
        dependentKeys.add(dependentKey);
        if (key == null) {
            throw new NullPointerException(String.valueOf("key == null"));
        }
        currentCursor.addField(key, value);

        // An empty record stack means the cursor is the root record. Its record is added after
        // each top-level field, so it includes every field read so far.
        if (recordStack.isEmpty()) {
            records.merge(currentCursor.build());
        }
    }

    @Override
    public void didResolveScalar(Object value) {
        valueStack.push(value);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The current path and the current record are saved, and a new cursor is started for the
     * object. If the object cannot be mapped to a data id, its id is the current path joined with
     * dots; otherwise the path is restarted at the resolved id.</p>
     */
    @Override
    public void willResolveObject(ResponseField field, Optional<R> maybeValue) {
        // Without a data id, the saved list is the same object that nested fields extend. Balanced
        // enter and leave calls return it to its saved state.
        pathStack.push(path);
        CacheKey resolution;
        if (maybeValue.isPresent()) {
            resolution = resolveDataId(field, maybeValue.get());
        } else {
            resolution = CacheKey.NO_KEY;
        }
        String id = resolution.key();
        if (resolution == CacheKey.NO_KEY) {
            StringBuilder sb = new StringBuilder();
            // For example, the path ["hero", "friends", "0"] gives the id "hero.friends.0".
            int length = path.size();
            for (int i = 0; i < length; i++) {
                sb.append(path.get(i));
                if (i<length-1) sb.append(".");
            }
            id = sb.toString();
        } else {
            // We found the dataId of the object that we'll be reading. Since the path we have
            // currently is the path to the _reference_ to that id and not the path to the object,
            // we override the path so the dependent keys for the object can be correctly tracked.
            path = new ArrayList<>();
            path.add(id);
        }
        // Snapshot of the enclosing record, which is restored in beginValue once the nested object
        // is done.
        recordStack.push(currentCursor.build());
        currentCursor = Record.builder(id);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Restores the saved path. If a value is present, the record built for the object is added
     * to the records, a {@link RecordReference} to it is pushed onto the value stack and its id
     * becomes a dependent key. The cursor of the enclosing record is then restored.</p>
     */
    @Override
    public void didResolveObject(ResponseField field, Optional<R> maybeValue) {
        path = pathStack.pop();
        // An absent value adds nothing to the value stack or the records.
        if (maybeValue.isPresent()) {
            Record record = currentCursor.build();
            valueStack.push(new CacheReference(record.key()));
            dependentKeys.add(record.key());
            records.merge(record);
        }
        Record cursor = recordStack.pop();
        currentCursor = cursor.toBuilder();
    }

    /**
     * {@inheritDoc}
     *
     * <p>This collects the values that we've accumulated on the value stack into a list in the
     * order in which they were added.</p>
     */
    @Override
    public void didResolveList(List list) {
        List<Object> values = new ArrayList<>(list.size());
        for (int i = 0, size = list.size(); i < size; i++) {
            // Pops come off newest first, so inserting at index 0 restores push order. For
            // example, pushes a, b, c are popped as c, b, a and give [a, b, c]. Only the list's
            // size is used.
            values.add(0, valueStack.pop());
        }
        valueStack.push(values);
    }

    /**
     * An index becomes a path segment, so the path "friends" is followed by the path "0".
     */
    @Override public void willResolveElement(int index) {
        path.add(Integer.toString(index));
    }

    @Override public void didResolveElement(int index) {
        path.remove(path.size() - 1);

    }

    /**
     * {@inheritDoc}
     *
     * <p>Pushes an explicit null onto the value stack.</p>
     */
    @Override public void didResolveNull() {
        valueStack.push(null);
    }

    /**
     * Replaces all state, so records and dependent keys from an earlier operation are dropped.
     */
    final void initialize(CacheKey resolution) {
        pathStack = new SimpleStack<>();
        recordStack = new SimpleStack<>();
        valueStack = new SimpleStack<>();
        dependentKeys = new HashSet<>();
        path = new ArrayList<>();
        currentCursor = Record.builder(resolution.key());
        records = new RecordSet();
    }
}
