package zalsavel;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class ModuleVersionSelector implements DynamiteModule.if_ {

    @Override
    public final DynamiteModule.if_.if__2 ॱ(Context context,
                                       String moduleName, DynamiteModule.if_.u131 moduleSelector) throws DynamiteModule.u131 {
        DynamiteModule.if_.if__2 result = new DynamiteModule.if_.if__2();

        result.ˊ = moduleSelector.ॱ(context, moduleName);

        // The boolean passed to ˋ is true only when ˊ is 0.
        if (result.ˊ != 0) {
            result.ˎ = moduleSelector.ˋ(context, moduleName, false);
        } else {
            result.ˎ = moduleSelector.ˋ(context, moduleName, true);
        }

        // ˏ is 0 when both values are 0, 1 when ˎ is at least ˊ (ties included), and -1 otherwise.
        if (result.ˊ == 0 && result.ˎ == 0) {
            result.ˏ = 0;
        } else if (result.ˎ >= result.ˊ) {
            result.ˏ = 1;
        } else {
            result.ˏ = -1;
        }

        return result;
    }
}
