/*
 * Reads a boolean setting by invoking a reflected static method with the source's resolver and
 * stores the outcome in result.status: 1 for true, 0 for false, and 2 when the setting does not
 * exist.
 */
package zalsavel;

import android.provider.Settings;

import java.lang.reflect.InvocationTargetException;

public final class SettingReadTask extends SettingTask {
    public SettingReadTask(TaskHost host,
                           String valueName, String methodName,
                           SettingSource source, int flags, int what) {
        super(host,
                valueName, methodName, source,
                flags, 49);
    }

    @Override
    protected final void readSetting()
            throws IllegalAccessException, InvocationTargetException {
        // Set first so that status stays 2 when the call throws SettingNotFoundException, which is
        // swallowed below.
        result.status = 2;

        try {
            // Reading a boolean setting, not mutating anything.
            boolean value = (Boolean) method.invoke(null, source.getResolver());

            result.status = value ? 1 : 0;
        } catch(InvocationTargetException exception) {
            // A setting that doesn't exist is not an error.
            if (!(exception.getTargetException()
                    instanceof Settings.SettingNotFoundException)) {
                throw exception;
            }
        }
    }
}
