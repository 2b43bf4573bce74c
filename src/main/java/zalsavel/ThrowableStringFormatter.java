/*
 * Logback converter that prints a throwable chain root cause first, each wrapping exception after
 * it prefixed with "Wrapped by: ", and each throwable's stack frames after its header. Suppressed
 * throwables follow their owner one tab deeper, prefixed with "Suppressed: ".
 */
package zalsavel;

import ch.qos.logback.classic.pattern.ExtendedThrowableProxyConverter;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.core.CoreConstants;

public class ThrowableStringFormatter extends ExtendedThrowableProxyConverter {

    /**
     * Recursing before printing reverses the chain; a RuntimeException caused by an IOException
     * prints the IOException first, then "Wrapped by: RuntimeException". The incoming prefix goes
     * only to the deepest cause, since cause is cleared after recursion.
     */
    private void appendThrowable(StringBuilder sb, String cause, int indent, IThrowableProxy ti) {
        if (ti.getCause() != null) {
            appendThrowable(sb, cause, indent, ti.getCause());
            cause = null;
        }
        for (int i = 1; i < indent; i++) {
            sb.append('\t');
        }
        if (cause != null) {
            sb.append(cause);
        }
        if (ti.getCause() != null) {
            sb.append("Wrapped by: ");
        }
        sb.append(ti.getClassName()).append(": ").append(ti.getMessage());
        sb.append(CoreConstants.LINE_SEPARATOR);
        subjoinSTEPArray(sb, indent, ti);
        IThrowableProxy[] si = ti.getSuppressed();
        if (si != null) {
            for (IThrowableProxy ti2 : si) {
                // Each suppressed entry starts its own chain, so its deepest cause carries
                // "Suppressed: " and the entry itself "Wrapped by: ".
                appendThrowable(sb, "Suppressed: ", indent + 1, ti2);
            }
        }
    }

    @Override
    protected final String throwableProxyToString(IThrowableProxy ti) {
        StringBuilder sb = new StringBuilder(2048);
        appendThrowable(sb, null, 1, ti);
        return sb.toString();
    }
}
