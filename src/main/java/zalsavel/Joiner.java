/*
 * Appends the string forms of an iterator's elements to a builder with a fixed separator between
 * them, never before the first or after the last.
 */
package zalsavel;

import java.util.Iterator;

final public class Joiner {
    private final String separator;

    public Joiner(String separator) {
        if (separator == null) {
            throw new NullPointerException();
        } else {
            this.separator = separator;
        }
    }

    /**
     * Returns the same builder; an empty iterator leaves it unchanged, and a null element throws
     * midway, after the earlier elements were already appended. Example: separator ", " over 1 and
     * "a" appends 1, a.
     */
    public final StringBuilder appendTo(StringBuilder builder, Iterator<?> it) {
        if (builder == null) {
            throw new NullPointerException();
        } else {
            if (it.hasNext()) {
                Object obj = it.next();
                if (obj == null) {
                    throw new NullPointerException();
                }
                builder.append(obj instanceof CharSequence ? (CharSequence) obj : obj.toString());
                while (it.hasNext()) {
                    builder.append((CharSequence) separator);
                    obj = it.next();
                    if (obj == null) {
                        throw new NullPointerException();
                    }
                    builder.append(obj instanceof CharSequence ? (CharSequence) obj : obj.toString());
                }
            }
            return builder;
        }
    }
}
