package zalsavel;

public final class PropertyValue extends BaseProperty {
    String key;

    @Override
    public final String format(Object obj) {
        String value;
        TraceContext ctx = (TraceContext)obj;
        // Settings properties win over system properties; the result is null if neither has the
        // key.
        if (this.key == null) {
            value = "Property_HAS_NO_KEY";
        } else {
            value = ctx.getSettings().properties.get(this.key);
            if (value == null) {
                value = System.getProperty(this.key);
            }
        }
        return value;
    }

    @Override 
    public final void init() {
        String value = readValue();
        // Without a value, key stays null and super.init() is skipped.
        if (value != null) {
            this.key = value;
            super.init();
        }
    }
}
