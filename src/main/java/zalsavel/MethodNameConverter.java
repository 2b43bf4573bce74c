package zalsavel;

public class MethodNameConverter extends BaseProperty {
    @Override
    public final String format(Object obj) {
        StackTraceElement[] stack = ((TraceContext)obj).getStackTrace();
        // Uses the top frame's method name, or "?" when no stack exists.
        return (stack != null && stack.length > 0) ? stack[0].getMethodName() : "?";
    }
}
