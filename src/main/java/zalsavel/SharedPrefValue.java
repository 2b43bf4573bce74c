/*
 * Preference stored under one SharedPreferences key and read and written through an adapter, with
 * a default returned while the key is absent. A write rejects null, mirrors Boolean, Float,
 * Integer, Long and String values into the app's config marker, and then writes through the
 * adapter and applies. The observable is built once in the constructor: a placeholder item
 * followed by key-stream items that pass KeyPredicate, each mapped by ValueMapper.
 */
package zalsavel;

import android.content.SharedPreferences;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableTakeUntil;
import io.reactivex.plugins.RxJavaPlugins;

final class SharedPrefValue<T> implements Preference<T> {
  private final SharedPreferences preferences;
  private final String key;
  private final T defaultValue;
  private final PreferenceAdapters.SharedPrefAdapter<T> adapter;
  private final Observable<T> observable;

    /**
     * Fields are assigned before the observable is built, because ValueMapper receives this
     * instance.
     */
    SharedPrefValue(SharedPreferences preferences, String key, T defaultValue, PreferenceAdapters.SharedPrefAdapter<T> adapter, Observable<String> keyStream) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
    this.adapter = adapter;
    KeyPredicate keyPredicate = new KeyPredicate(key);

    Observable keyChanges = keyStream.filter(keyPredicate);

    // Start with a placeholder item so the stored value is emitted on subscription.
    ObjectHelper.requireNonNull("<init>", "item is null");
    // concat emits the placeholder first and only then subscribes to the filtered key changes;
    // being cold, each subscriber resubscribes to keyStream.
    Observable concatObservable = Observable.concat(Observable.just("<init>"), keyChanges);

    Function valueMapper = new ValueMapper(this);
    observable = concatObservable.map(valueMapper);

  }

  @Override
  public final synchronized T get() {
    // A missing key returns defaultValue without calling the adapter, so the adapter only reads
    // keys that exist.
    if (!preferences.contains(key)) {
      return defaultValue;
    } else {
      return adapter.read(key, preferences);
    }
  }

  @Override public final void set(T value) {
    if (value == null) {
      throw new NullPointerException("value == null");
    }
    // Mirror the value into the config marker as well.
      ConfigMarker configMarker =  AppComponentHolder.instance.appInjector.getConfigMarker();

    // The checks are independent, but a value matches at most one type; other types, such as a
    // set, reach only the adapter write.
    if (value instanceof Boolean) {
      configMarker.putBoolean(key, (Boolean)value);
    }

    if (value instanceof Float) {
      configMarker.putFloat(key,(Float) value);
    }

      if (value instanceof Integer) {
          configMarker.putInt(key,(Integer) value);
      }

      if (value instanceof Long) {
          configMarker.putLong(key,(Long) value);
      }

      if (value instanceof String) {
          configMarker.putString(key,(String) value);
      }

    // apply writes to disk asynchronously, though readers of this SharedPreferences instance see
    // the value at once.
    SharedPreferences.Editor editor = preferences.edit();
    adapter.write(key, value, editor);
    editor.apply();
  }

  @Override
  public final Observable<T> asObservable() {
    return observable;
  }

}
