/*
 * Serializable contract for an item exposing a name and an Observable of integer progress; DEFAULT
 * points to a single shared holder instance with no state.
 */
package zalsavel;

import io.reactivex.Observable;
import java.io.Serializable;

public interface PageItem extends Serializable {

    public final SingletonHolder DEFAULT = SingletonHolder.INSTANCE;

    public abstract String getName();

    public abstract Observable<Integer> getProgress();

    public static final class SingletonHolder {
        static final SingletonHolder INSTANCE = new SingletonHolder();

        private SingletonHolder() {
        }
    }
}
