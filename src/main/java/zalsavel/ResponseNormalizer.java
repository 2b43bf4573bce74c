package zalsavel;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseField;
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
public abstract class ResponseNormalizer<R> implements Normalizer<R> {
    /**
     * No-op normalizer: every callback does nothing, it reports no records or dependent keys, and
     * every field resolves to the MISSING id.
     */
    public static final ResponseNormalizer EMPTY = new ResponseNormalizer() {
        @Override public final void startOperation(Operation operation) {}
        @Override public final void enterField(ResponseField field, Operation.Variables variables) {}
        @Override public final void leaveField(ResponseField field, Operation.Variables variables) {}
        @Override public final void addValue(Object value) {}
        @Override public final void enterObject(ResponseField field, Maybe maybe) {}
        @Override public final void beginValue(Maybe maybe) {}
        @Override public final void addList(List list) {}
        @Override public final void enterIndex(int index) {}
        @Override public final void exitIndex() {}
        @Override public final void addNull() {}
        @Override public final Collection<Record> getRecords() { return Collections.emptyList(); }
        @Override public final Set<String> getDependentKeys() { return Collections.emptySet(); }
        @Override public final Resolution resolveDataId(ResponseField field, Object o) { return Resolution.MISSING;}
        @Override public final KeyResolver getKeyResolver() { return new KeyResolver() {
            @Override public final String resolve(ResponseField field, Operation.Variables variables) {
                return Resolution.MISSING.id;
            }
        };}
    };
    /**
     * pathStack and recordStack grow in enterObject and shrink in beginValue, so those two calls
     * must come in matched pairs.
     */
    private Stack<Record> recordStack;
    private Stack<Object> valueStack;
    private Stack<List<String>> pathStack;
    private Set<String> dependentKeys;
    private RecordSet records;
    private List<String> path;

    /**
     * Builds the record for the object at the current key path.
     */
    private Record.Builder currentCursor;

    /** Resolves the current {@link ResponseField} and the data being read into a cache id. */
    public abstract Resolution resolveDataId(ResponseField field, R data);

    /** Get a {@link KeyResolver} for mapping fields to keys. */
    public abstract KeyResolver getKeyResolver();

    /** Get all of the records read so far. */
    public Collection<Record> getRecords() {
        return records.recordMap.values();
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
    public void startOperation(Operation operation) {
        initialize(CacheKeys.rootKeyForOperation(operation));
    }

    @Override public void enterField(ResponseField field, Operation.Variables variables) {
        String key = getKeyResolver().resolve(field, variables);
        path.add(key);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Every field is recorded as a dependent key, and the value on top of the value stack is
     * stored under the field's key in the current record.
     */
    @Override public void leaveField(ResponseField field, Operation.Variables variables) {
        // The field's value must already be on the value stack, pushed by addValue, addNull,
        // addList or beginValue.
        path.remove(path.size() - 1);
        Object value = valueStack.pop();
        String key = getKeyResolver().resolve(field, variables);
        // For example, cursor key "a" and field key "b" give the dependent key "a.b".
        String dependentKey = currentCursor.key + "." + key;
        dependentKeys.add(dependentKey);
        Map<String, Object> fields = currentCursor.fields;
        if (key == null) {
            throw new NullPointerException(String.valueOf("key == null"));
        }
        fields.put(key, value);

        // An empty record stack means the cursor is the root record. Its record is added after
        // each top-level field, so it includes every field read so far.
        if (recordStack.items.isEmpty()) {
            records.add(new Record(currentCursor.key, currentCursor.fields, currentCursor.mutationId));
        }
    }

    @Override
    public void addValue(Object value) {
        valueStack.items.add(value);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The current path and the current record are saved, and a new cursor is started for the
     * object. If the object cannot be mapped to a data id, its id is the current path joined with
     * dots; otherwise the path is restarted at the resolved id.</p>
     */
    @Override
    public void enterObject(ResponseField field, Maybe<R> maybeValue) {
        // Without a data id, the saved list is the same object that nested fields extend. Balanced
        // enter and leave calls return it to its saved state.
        pathStack.items.add(path);
        Resolution resolution;
        if (maybeValue.isPresent()) {
            resolution = resolveDataId(field, maybeValue.get());
        } else {
            resolution = Resolution.MISSING;
        }
        String id = resolution.id;
        if (resolution == Resolution.MISSING) {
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
        recordStack.items.add(new Record(currentCursor.key, currentCursor.fields, currentCursor.mutationId));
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
    public void beginValue(Maybe<R> maybeValue) {
        path = pathStack.pop();
        // An absent value adds nothing to the value stack or the records.
        if (maybeValue.isPresent()) {
            Record record = new Record(currentCursor.key, currentCursor.fields, currentCursor.mutationId);
            valueStack.items.add(new RecordReference(record.dataId));
            dependentKeys.add(record.dataId);
            records.add(record);
        }
        Record cursor = recordStack.pop();
        currentCursor = new Record.Builder(cursor.dataId, cursor.sequence, cursor.key);
    }

    /**
     * {@inheritDoc}
     *
     * <p>This collects the values that we've accumulated on the value stack into a list in the
     * order in which they were added.</p>
     */
    @Override
    public void addList(List list) {
        List<Object> values = new ArrayList<>(list.size());
        for (int i = 0, size = list.size(); i < size; i++) {
            // Pops come off newest first, so inserting at index 0 restores push order. For
            // example, pushes a, b, c are popped as c, b, a and give [a, b, c]. Only the list's
            // size is used.
            values.add(0, valueStack.pop());
        }
        valueStack.items.add(values);
    }

    /**
     * An index becomes a path segment, so the path "friends" is followed by the path "0".
     */
    @Override public void enterIndex(int index) {
        path.add(Integer.toString(index));
    }

    @Override public void exitIndex() {
        path.remove(path.size() - 1);

    }

    /**
     * {@inheritDoc}
     *
     * <p>Pushes an explicit null onto the value stack.</p>
     */
    @Override public void addNull() {
        valueStack.items.add(null);
    }

    /**
     * Replaces all state, so records and dependent keys from an earlier operation are dropped.
     */
    final void initialize(Resolution resolution) {
        pathStack = new Stack<>();
        recordStack = new Stack<>();
        valueStack = new Stack<>();
        dependentKeys = new HashSet<>();
        path = new ArrayList<>();
        currentCursor = Record.builder(resolution.id);
        records = new RecordSet();
    }
}
