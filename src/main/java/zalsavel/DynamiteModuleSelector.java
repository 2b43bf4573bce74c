package zalsavel;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteModuleSelector implements DynamiteModule.if_ {
    @Override
    public final DynamiteModule.if_.if__2 ॱ(Context context, String moduleId, DynamiteModule.if_.u131 versionSource)
            throws DynamiteModule.u131 {
        DynamiteModule.if_.if__2 result = new DynamiteModule.if_.if__2();

        // ˊ comes from ॱ, and ˎ comes from ˋ called with true. For example, ˊ = 5 and ˎ = 2 gives
        // -1, while ˊ = 0 and ˎ = 4 gives 1.
        result.ˊ = versionSource.ॱ(context, moduleId);
        result.ˎ = versionSource.ˋ(context, moduleId, true);

        // 0 when neither version is present, 1 when the second version is at least as new, otherwise -1.
        if ((result.ˊ == 0) && (result.ˎ == 0)) {
            result.ˏ = 0;
        } else if (result.ˎ >= result.ˊ) {
            result.ˏ = 1;
        } else {
            result.ˏ = -1;
        }

        return result;
    }
}
