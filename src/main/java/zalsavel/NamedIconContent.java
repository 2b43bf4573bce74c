/*
 * Immutable holder of a name, a string-to-string content map and an icon string. The constructor
 * throws if any of the three is null.
 */
package zalsavel;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class NamedIconContent {
    public final Map<String, String> content;
    public final String icon;
    public final String name;

    public NamedIconContent(String name, Map<String, String> content, String icon) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(icon, "icon");
        this.name = name;
        this.content = content;
        this.icon = icon;
    }
}
