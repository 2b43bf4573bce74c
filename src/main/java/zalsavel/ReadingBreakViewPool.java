/*
 * Keeps released widget holders in lists keyed by their runtime class name, so holders of the same
 * concrete type are grouped together for reuse.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ReadingBreakViewPool {
    public final HashMap<String, ArrayList<BaseViewHolder2<?>>> widgetsByClass = new HashMap();

    public final void recycle(BaseViewHolder2<?> widgetHolder) {
        Intrinsics.checkParameterIsNotNull(widgetHolder, "widget");
        String name = widgetHolder.getClass().getName();
        // A list for a class name is created the first time a holder of that class arrives.
        ArrayList arrayList = (ArrayList) this.widgetsByClass.get(name);
        if (arrayList == null) {
            arrayList = new ArrayList();
            Map map = this.widgetsByClass;
            Intrinsics.checkExpressionValueIsNotNull(name, "key");
            map.put(name, arrayList);
        }
        // The holder is unbound before it is stored, so pooled holders carry no bound data.
        widgetHolder.unbind();
        arrayList.add(widgetHolder);
    }
}
