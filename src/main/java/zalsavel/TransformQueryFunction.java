/*
 * Adapts a Contentful TransformQuery into an RxJava Function that maps each CDAEntry to its
 * transformed object.
 */
package zalsavel;

import com.contentful.java.cda.CDAEntry;
import com.contentful.java.cda.TransformQuery;
import io.reactivex.functions.Function;

public final class TransformQueryFunction implements Function {

    private final TransformQuery query;

    public TransformQueryFunction(TransformQuery transformQuery) {
        this.query = transformQuery;
    }

    @Override
    public final Object apply(Object obj) {
        // Input that is not a CDAEntry throws ClassCastException here.
        return this.query.transform((CDAEntry) obj);
    }
}
