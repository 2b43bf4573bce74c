/*
 * Shared mapper that turns any upstream value into true, discarding what it carried.
 */
package zalsavel;

import io.reactivex.functions.Function;

public final class ResultToTrueMapper implements Function {
    public static final ResultToTrueMapper INSTANCE = new ResultToTrueMapper();

    public ResultToTrueMapper() {
    }

    @Override
    public final Object apply(Object object) {
        Optional optional = (Optional)object;
        return true;
    }
}
