/*
 * Process-wide registry of preference items kept in three insertion-ordered lists. save reads the
 * matching items' values from a JSON object, writes them into a SharedPreferences editor and
 * stores the whole JSON under one key. The two getters read registered string items back through
 * PreferenceReader.
 */
package zalsavel;

import android.content.SharedPreferences;

import android.support.annotation.Keep;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

@Keep
public final class PreferenceRegistry {
    /**
     * Registration order is kept and duplicates are not filtered, so an item registered twice is
     * written twice by save.
     */
    private final Collection<PreferenceItem<?>> items = new ArrayList();
    private final Collection<PreferenceItem<String>> stringItems = new ArrayList();
    private final Collection<PreferenceItem<String>> extraStringItems = new ArrayList();
    /**
     * Created eagerly when the class loads; every caller of getInstance shares these same lists.
     */
    private static final PreferenceRegistry INSTANCE = new PreferenceRegistry();

    public static PreferenceRegistry getInstance() {
        return INSTANCE;
    }

    public final void register(PreferenceItem item) {
        this.items.add(item);
    }

    public final void registerSave(PreferenceItem<String> item) {
        this.stringItems.add(item);
    }

    public final void registerLoad(PreferenceItem<String> item) {
        this.extraStringItems.add(item);
    }

    /**
     * The caller owns the editor; values are only put into it here and are never committed or
     * applied.
     */
    public final void save(SharedPreferences.Editor editor, int id, JSONObject json) {
        Iterator iterator;
        iterator = this.items.iterator();
        while (iterator.hasNext()) {
            PreferenceItem item = (PreferenceItem) iterator.next();
            // Only items with the given id are saved from the JSON. Every other item is skipped.
            if (item.getId() == id) {
                item.writeValue(editor, item.readFromJson(json));
            }
        }
        // Matching items still run even when json is null; only the raw copy is skipped, and a log
        // line is written instead.
        if (json != null) {
            editor.putString("flag_configuration", json.toString());
        } else {
            AdLogger.log("Flag Json is null.");
        }
    }

    /**
     * Reads each item added through registerSave in order and leaves out null results, so the list
     * can be shorter than the registrations or empty.
     */
    public final List<String> getStringValues() {
        List<String> values = new ArrayList();
        Iterator<PreferenceItem<String>> iterator = this.stringItems.iterator();
        while (iterator.hasNext()) {
            String val = PreferenceReader.getInstance().read(iterator.next());
            if (val != null) {
                values.add(val);
            }
        }
        return values;
    }

    /**
     * Returns the registerSave values first, then the registerLoad values, each skipping nulls;
     * for example, save items reading "a" and null plus a load item reading "b" give [a, b].
     */
    public final List<String> getAllStringValues() {
        List<String> values = getStringValues();
        Iterator<PreferenceItem<String>> iterator = this.extraStringItems.iterator();
        while (iterator.hasNext()) {
            String val = PreferenceReader.getInstance().read(iterator.next());
            if (val != null) {
                values.add(val);
            }
        }
        return values;
    }
}
