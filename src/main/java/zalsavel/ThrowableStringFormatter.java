package zalsavel;

public class ThrowableStringFormatter extends BaseThrowableFormatter {

    /**
     * Prints the innermost cause first, then each wrapper prefixed "Wrapped by: ".
     */
    private void appendThrowable(StringBuilder sb, String cause, int indent, ThrowableInfo ti) {
        if (ti.getCause() != null) {
            appendThrowable(sb, cause, indent, ti.getCause());
            // Only the innermost cause carries the label.
            cause = null;
        }
        // Indent 1 adds no tabs.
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
        appendStackTrace(sb, indent, ti);
        ThrowableInfo[] si = ti.getSuppressed();
        if (si != null) {
            for (ThrowableInfo ti2 : si) {
                // Each suppressed throwable is nested one tab deeper than its owner.
                appendThrowable(sb, "Suppressed: ", indent + 1, ti2);
            }
        }
    }

    @Override
    protected final String format(ThrowableInfo ti) {
        StringBuilder sb = new StringBuilder(2048);
        appendThrowable(sb, null, 1, ti);
        return sb.toString();
    }
}
