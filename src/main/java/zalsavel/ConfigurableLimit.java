package zalsavel;

public abstract class ConfigurableLimit extends BaseProperty {
    NameFormatter limit = null;

    @Override
    public final String format(Object obj) {
        TraceContext ctx = (TraceContext)obj;
        String value = computeValue(ctx);
        return limit != null ? limit.format(value) : value;
    }

    protected abstract String computeValue(TraceContext context);

    @Override
    public final void init() {
        // Zero means unlimited and a positive number sets the formatter length; negative or
        // non-numeric values leave limit null, so values pass unchanged.
        String value = readValue();
        if (value != null) {
            try {
                int length = Integer.parseInt(value);
                if (length == 0) {
                    limit = new UnlimitedNameFormatter();
                } else if (length > 0) {
                    limit = new ClassNameFormatter(length);
                }
            } catch (NumberFormatException e) {
            }
        }
    }
}
