/*
 * Index-keyed flag reads and writes plus cursor queries, each delivered as an RxJava Observable.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.Observable;

public interface CursorQueryApi {
    Observable<Boolean> isFlagged(int idx);
    Observable<Integer> setFlag(int idx, boolean flag);
    Observable<Cursor> openCursor(int type);
    /**
     * Marked deprecated; openCursor takes an int type instead of a name.
     */
    @Deprecated
    Observable<Cursor> openCursorByName(String name);
}
