/*
 * Records start and end times, and optionally extra text, for a view. It calls a reflectively
 * loaded static method with the view, the activity and the INCLUDE_EXTRA flag. Nothing is written
 * when the view is null.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class ViewInfoTask extends MetricTask {
    private final Activity activity;
    private final View view;

    public ViewInfoTask(TaskContext taskContext, String className, String methodName, TaskConfig taskConfig, int index, int typeId, View view, Activity activity) {
        super(taskContext, className, methodName, taskConfig, index, 62);
        this.view = view;
        this.activity = activity;
    }

    @Override
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        if (this.view != null) {
            PreferenceItem<Boolean> preferenceItem = FlagKeys.INCLUDE_EXTRA;
            // Read once, so the value passed to the call and the later check before reading index
            // 2 always agree.
            boolean booleanValue = FlagManager.getInstance().get(preferenceItem).booleanValue();
            // Expects Longs at indexes 0 and 1; index 2 is read as a String only when the flag was
            // true.
            Object[] values = (Object[]) this.method.invoke(null, this.view, this.activity, Boolean.valueOf(booleanValue));
            synchronized (this.result) {
                this.result.timeStart = ((Long) values[0]).longValue();
                this.result.timeEnd = ((Long) values[1]).longValue();
                if (booleanValue) {
                    this.result.extraInfo = (String) values[2];
                }
            }
        }
    }
}
